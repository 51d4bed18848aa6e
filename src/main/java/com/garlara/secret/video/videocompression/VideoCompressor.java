package com.garlara.secret.video.videocompression;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.garlara.module.album.model.Photo;
import com.garlara.secret.api.MediaFileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Makes a smaller copy of a video before it is sent: the picture is decoded and encoded again as
 * H.264 at a lower bitrate (same size), the sound is copied as it is, into an MP4 in the temp
 * folder. One compression runs per source file; asking again for a file being compressed only
 * changes who is told, and asking for a finished one reports the result at once.
 */
public class VideoCompressor {

	private static final String TAG = "VideoCompressor";
	private static final String VIDEO_MIME = "video/avc";
	/** Bitrate of the compressed picture, in bits per second. */
	private static final int TARGET_BITRATE = 1000 * 1000;
	private static final long TIMEOUT_US = 10000;
	private static final String[] VIDEO_EXTENSIONS = { ".mp4", ".3gp", ".mov", ".m4v", ".mkv", ".webm", ".avi" };

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static final Map<String, Task> tasks = new HashMap<String, Task>();

	/**
	 * Told on the main thread: onStart, then onSuccess (with the cover picture and the compressed
	 * video) or onError, then onFinish; onCancel instead when the compression is stopped.
	 */
	public static abstract class CompressionListener implements CompressListener {
		String thumbPath;
		String videoPath;
		String errorMessage;

		public void onStart() {
		}

		public void onSuccess(String thumbPath, String videoPath) {
		}

		public void onError(String message) {
		}

		public void onCancel() {
		}

		public void onFinish() {
		}

		@Override
		public final void onExecStart() {
			onStart();
		}

		@Override
		public void onExecProgress(float percent) {
		}

		@Override
		public final void onExecSuccess() {
			onSuccess(thumbPath, videoPath);
			onFinish();
		}

		@Override
		public final void onExecFail() {
			onError(errorMessage);
			onFinish();
		}
	}

	private static class Task implements Runnable {
		final String input;
		final String output;
		volatile CompressListener listener;
		volatile boolean cancelled;
		volatile boolean finished;
		volatile boolean succeeded;
		String error;

		Task(String input) {
			this.input = input;
			this.output = getCompressedVideoPath(input);
		}

		@Override
		public void run() {
			post(this, Event.START, 0);
			try {
				transcode(this);
				succeeded = !cancelled;
			} catch (Exception e) {
				Log.e(TAG, "compression of " + input + " failed", e);
				error = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
			}
			finished = true;
			if (cancelled) {
				new File(output).delete();
				post(this, Event.CANCEL, 0);
			} else {
				post(this, succeeded ? Event.SUCCESS : Event.FAIL, 100);
			}
		}
	}

	private enum Event {
		START, PROGRESS, SUCCESS, FAIL, CANCEL
	}

	private static void post(final Task task, final Event event, final float percent) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				CompressListener listener = task.listener;
				if (listener != null) {
					deliver(task, listener, event, percent);
				}
			}
		});
	}

	private static void deliver(Task task, CompressListener listener, Event event, float percent) {
		if (listener instanceof CompressionListener) {
			CompressionListener l = (CompressionListener) listener;
			l.thumbPath = getScreenShotPath(task.input);
			l.videoPath = task.output;
			l.errorMessage = task.error;
			if (event == Event.CANCEL) {
				l.onCancel();
				return;
			}
		}
		switch (event) {
			case START:
				listener.onExecStart();
				break;
			case PROGRESS:
				listener.onExecProgress(percent);
				break;
			case SUCCESS:
				listener.onExecSuccess();
				break;
			case FAIL:
			case CANCEL:
				listener.onExecFail();
				break;
			default:
				break;
		}
	}

	/**
	 * Compresses the video at path into getCompressedVideoPath(path); a null listener just starts
	 * the work so that a later call finds it done or under way.
	 */
	public static synchronized void compress(String path, CompressListener listener) {
		Task task = tasks.get(path);
		if (task != null && !task.cancelled && !(task.finished && !task.succeeded)) {
			task.listener = listener;
			if (listener != null) {
				post(task, Event.START, 0);
				if (task.finished) {
					post(task, Event.SUCCESS, 100);
				}
			}
			return;
		}
		task = new Task(path);
		task.listener = listener;
		tasks.put(path, task);
		new Thread(task, TAG).start();
	}

	/**
	 * Compression of the chosen files starts at once (videos only); the album screen then returns
	 * the chosen paths ("data") and whether they are a video ("video").
	 */
	public static void compress(Context context, List<Photo> photos) {
		ArrayList<String> paths = new ArrayList<String>();
		boolean video = false;
		for (Photo photo : photos) {
			String path = photo.getOriginalPath();
			paths.add(path);
			if (isVideo(path)) {
				video = true;
				compress(path, null);
			}
		}
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			Intent data = new Intent();
			data.putExtra("data", paths);
			data.putExtra("video", video);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}

	/** True while a compression is under way. */
	public static synchronized boolean check(String path) {
		for (Task task : tasks.values()) {
			if (!task.finished && !task.cancelled) {
				return true;
			}
		}
		return false;
	}

	/** Stops every compression under way; its partial file is deleted. */
	public static synchronized void cancel() {
		for (Task task : tasks.values()) {
			if (!task.finished) {
				task.cancelled = true;
			}
		}
	}

	public static void cancelCompression() {
		cancel();
	}

	/** Stops what is under way and forgets every compression; finished files stay. */
	public static synchronized void release() {
		cancel();
		tasks.clear();
	}

	public static void clear() {
		release();
	}

	/** Forgets the compression of this source; its file stays for whoever sends it. */
	public static synchronized void release(String path) {
		tasks.remove(path);
	}

	/** Forgets the compression of this source and deletes what it wrote. */
	public static synchronized void removeOutput(String path) {
		Task task = tasks.remove(path);
		if (task != null) {
			task.cancelled = !task.finished;
		}
		new File(getCompressedVideoPath(path)).delete();
	}

	public static void deleteFile(String path) {
		removeOutput(path);
	}

	public static String getCompressedVideoPath(String path) {
		return MediaFileUtils.ensureTempDir() + "compressed_" + Math.abs(String.valueOf(path).hashCode()) + ".mp4";
	}

	/** A picture of the video for its cover, written once into the temp folder; "" without one. */
	public static String getScreenShotPath(String path) {
		String framePath = MediaFileUtils.ensureTempDir() + "cover_" + Math.abs(String.valueOf(path).hashCode()) + ".jpg";
		if (new File(framePath).exists()) {
			return framePath;
		}
		return MediaFileUtils.extractVideoFrame(path, framePath);
	}

	public static String getThumbnail(String path) {
		return getScreenShotPath(path);
	}

	public static String getFramePath(String path) {
		return getScreenShotPath(path);
	}

	public static boolean isVideo(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		String lower = path.toLowerCase(Locale.US);
		for (String extension : VIDEO_EXTENSIONS) {
			if (lower.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}

	/** 1 when the file holds a picture track this phone can decode, 0 when it does not. */
	public static int checkFormat(String path) {
		MediaExtractor extractor = new MediaExtractor();
		try {
			extractor.setDataSource(path);
			int track = findTrack(extractor, "video/");
			if (track < 0) {
				return 0;
			}
			MediaFormat format = extractor.getTrackFormat(track);
			MediaCodecList codecs = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
			return codecs.findDecoderForFormat(format) != null ? 1 : 0;
		} catch (IOException e) {
			return 0;
		} catch (RuntimeException e) {
			return 0;
		} finally {
			extractor.release();
		}
	}

	private static int findTrack(MediaExtractor extractor, String prefix) {
		for (int i = 0; i < extractor.getTrackCount(); i++) {
			String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
			if (mime != null && mime.startsWith(prefix)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The decoder draws straight onto the encoder's input surface, so no colour conversion is
	 * needed; the sound samples are copied after the picture.
	 */
	static void transcode(Task task) throws IOException {
		MediaExtractor videoExtractor = new MediaExtractor();
		MediaExtractor audioExtractor = null;
		MediaCodec decoder = null;
		MediaCodec encoder = null;
		Surface inputSurface = null;
		MediaMuxer muxer = null;
		boolean muxerStarted = false;
		try {
			videoExtractor.setDataSource(task.input);
			int videoTrack = findTrack(videoExtractor, "video/");
			if (videoTrack < 0) {
				throw new IOException("no video track in " + task.input);
			}
			videoExtractor.selectTrack(videoTrack);
			MediaFormat inputFormat = videoExtractor.getTrackFormat(videoTrack);
			int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
			int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
			long durationUs = inputFormat.containsKey(MediaFormat.KEY_DURATION)
					? inputFormat.getLong(MediaFormat.KEY_DURATION) : 0;
			int frameRate = inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE)
					? inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : 25;
			int bitrate = TARGET_BITRATE;
			if (inputFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
				bitrate = Math.min(bitrate, inputFormat.getInteger(MediaFormat.KEY_BIT_RATE));
			}

			MediaFormat outputFormat = MediaFormat.createVideoFormat(VIDEO_MIME, width, height);
			outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
					MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
			outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
			outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
			outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
			encoder = MediaCodec.createEncoderByType(VIDEO_MIME);
			encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			inputSurface = encoder.createInputSurface();
			encoder.start();

			decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
			decoder.configure(inputFormat, inputSurface, null, 0);
			decoder.start();

			muxer = new MediaMuxer(task.output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
			if (inputFormat.containsKey("rotation-degrees")) {
				muxer.setOrientationHint(inputFormat.getInteger("rotation-degrees"));
			}
			MediaFormat audioFormat = null;
			int audioTrack = -1;
			audioExtractor = new MediaExtractor();
			audioExtractor.setDataSource(task.input);
			int sourceAudioTrack = findTrack(audioExtractor, "audio/");
			if (sourceAudioTrack >= 0) {
				audioExtractor.selectTrack(sourceAudioTrack);
				audioFormat = audioExtractor.getTrackFormat(sourceAudioTrack);
			}

			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			boolean inputDone = false;
			boolean decoderDone = false;
			boolean encoderDone = false;
			int muxVideoTrack = -1;
			float lastPercent = -1;
			while (!encoderDone) {
				if (task.cancelled) {
					return;
				}
				if (!inputDone) {
					int index = decoder.dequeueInputBuffer(TIMEOUT_US);
					if (index >= 0) {
						ByteBuffer buffer = decoder.getInputBuffer(index);
						int size = videoExtractor.readSampleData(buffer, 0);
						if (size < 0) {
							decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
							inputDone = true;
						} else {
							long time = videoExtractor.getSampleTime();
							decoder.queueInputBuffer(index, 0, size, time, 0);
							videoExtractor.advance();
							if (durationUs > 0) {
								float percent = Math.min(99f, time * 100f / durationUs);
								if (percent - lastPercent >= 1f) {
									lastPercent = percent;
									post(task, Event.PROGRESS, percent);
								}
							}
						}
					}
				}
				if (!decoderDone) {
					int index = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
					if (index >= 0) {
						boolean end = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
						decoder.releaseOutputBuffer(index, info.size > 0);
						if (end) {
							encoder.signalEndOfInputStream();
							decoderDone = true;
						}
					}
				}
				int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
				if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					muxVideoTrack = muxer.addTrack(encoder.getOutputFormat());
					if (audioFormat != null) {
						audioTrack = muxer.addTrack(audioFormat);
					}
					muxer.start();
					muxerStarted = true;
				} else if (index >= 0) {
					ByteBuffer output = encoder.getOutputBuffer(index);
					if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && muxerStarted) {
						output.position(info.offset);
						output.limit(info.offset + info.size);
						muxer.writeSampleData(muxVideoTrack, output, info);
					}
					encoder.releaseOutputBuffer(index, false);
					encoderDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
				}
			}
			if (!muxerStarted) {
				throw new IOException("no picture came out of " + task.input);
			}
			if (audioTrack >= 0) {
				int maxSize = audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
						? audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024;
				ByteBuffer sample = ByteBuffer.allocate(maxSize);
				MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();
				while (!task.cancelled) {
					int size = audioExtractor.readSampleData(sample, 0);
					if (size < 0) {
						break;
					}
					audioInfo.set(0, size, audioExtractor.getSampleTime(),
							(audioExtractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
									? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
					muxer.writeSampleData(audioTrack, sample, audioInfo);
					audioExtractor.advance();
				}
			}
		} finally {
			videoExtractor.release();
			if (audioExtractor != null) {
				audioExtractor.release();
			}
			if (decoder != null) {
				try {
					decoder.stop();
				} catch (IllegalStateException ignored) {
				}
				decoder.release();
			}
			if (encoder != null) {
				try {
					encoder.stop();
				} catch (IllegalStateException ignored) {
				}
				encoder.release();
			}
			if (inputSurface != null) {
				inputSurface.release();
			}
			if (muxer != null) {
				try {
					if (muxerStarted) {
						muxer.stop();
					}
				} catch (IllegalStateException e) {
					Log.e(TAG, "could not close " + task.output, e);
				}
				muxer.release();
			}
		}
	}
}
