package com.garlara.secret.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.googlecode.javacv.FrameRecorder;
import com.googlecode.javacv.cpp.opencv_core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Records NV21 camera frames and 16-bit PCM samples into an MP4 file: H.264 video and AAC audio
 * through the platform encoders, written by a MediaMuxer. The video encoder is made with the
 * size of the first frame. Samples encoded before both tracks are known are held back until the
 * muxer starts.
 */
public class MediaFrameRecorder extends FrameRecorder {

	private static final String VIDEO_MIME = "video/avc";
	private static final String AUDIO_MIME = "audio/mp4a-latm";
	private static final long TIMEOUT_US = 10000;

	private final String path;
	private MediaMuxer muxer;
	private MediaCodec videoEncoder;
	private MediaCodec audioEncoder;
	private int videoTrack = -1;
	private int audioTrack = -1;
	private boolean muxerStarted;
	private boolean started;
	private long audioSamples;
	private long lastVideoPts = -1;
	private byte[] frameBytes;
	private final List<PendingSample> pending = new ArrayList<PendingSample>();

	private static class PendingSample {
		final boolean video;
		final ByteBuffer data;
		final MediaCodec.BufferInfo info;

		PendingSample(boolean video, ByteBuffer data, MediaCodec.BufferInfo info) {
			this.video = video;
			this.data = data;
			this.info = info;
		}
	}

	public MediaFrameRecorder(String path, int imageWidth, int imageHeight, int audioChannels) {
		this.path = path;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.audioChannels = audioChannels;
		this.format = VideoConstants.FORMAT_MP4;
		this.frameRate = 30;
		this.sampleRate = VideoUtils.SAMPLE_RATE;
	}

	@Override
	public void start() throws Exception {
		try {
			muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
			if (audioChannels > 0) {
				MediaFormat audioFormat = MediaFormat.createAudioFormat(AUDIO_MIME, sampleRate, audioChannels);
				audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
				audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioBitrate > 0 ? audioBitrate : 64000);
				audioEncoder = MediaCodec.createEncoderByType(AUDIO_MIME);
				audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
				audioEncoder.start();
			}
			started = true;
		} catch (IOException e) {
			throw new Exception("could not open " + path, e);
		} catch (RuntimeException e) {
			throw new Exception("could not start the encoders", e);
		}
	}

	private void startVideoEncoder(int width, int height) throws Exception {
		MediaFormat videoFormat = MediaFormat.createVideoFormat(VIDEO_MIME, width, height);
		videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
				MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
		videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, videoBitrate > 0 ? videoBitrate : 1000000);
		videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, (int) Math.max(1, Math.round(frameRate)));
		videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
		try {
			videoEncoder = MediaCodec.createEncoderByType(VIDEO_MIME);
			videoEncoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			videoEncoder.start();
		} catch (IOException e) {
			throw new Exception("no H.264 encoder", e);
		} catch (RuntimeException e) {
			throw new Exception("could not start the H.264 encoder for " + width + "x" + height, e);
		}
	}

	/**
	 * Takes the image as an NV21 frame of image.width() x image.height() and writes it at the
	 * recorder's timestamp.
	 */
	@Override
	public synchronized boolean record(opencv_core.IplImage image) throws Exception {
		if (!started) {
			throw new Exception("recorder not started");
		}
		int width = image.width() & ~1;
		int height = image.height() & ~1;
		if (videoEncoder == null) {
			imageWidth = width;
			imageHeight = height;
			startVideoEncoder(width, height);
		}
		int frameSize = imageWidth * imageHeight * 3 / 2;
		if (frameBytes == null || frameBytes.length != frameSize) {
			frameBytes = new byte[frameSize];
		}
		ByteBuffer source = image.getByteBuffer();
		source.get(frameBytes, 0, Math.min(frameSize, source.remaining()));
		// NV21 keeps V before U; the encoder takes U before V.
		for (int i = imageWidth * imageHeight; i + 1 < frameSize; i += 2) {
			byte v = frameBytes[i];
			frameBytes[i] = frameBytes[i + 1];
			frameBytes[i + 1] = v;
		}
		long pts = Math.max(timestamp, lastVideoPts + 1);
		lastVideoPts = pts;
		queueInput(videoEncoder, frameBytes, frameSize, pts, false);
		drain(videoEncoder, true, false);
		return true;
	}

	/** Takes 16-bit PCM samples as ShortBuffers (or little-endian ByteBuffers). */
	@Override
	public synchronized boolean record(int sampleRate, Buffer... samples) throws Exception {
		if (!started) {
			throw new Exception("recorder not started");
		}
		if (audioEncoder == null) {
			return false;
		}
		int rate = sampleRate > 0 ? sampleRate : this.sampleRate;
		for (Buffer buffer : samples) {
			byte[] pcm;
			if (buffer instanceof ShortBuffer) {
				ShortBuffer shorts = (ShortBuffer) buffer;
				shorts.rewind();
				ByteBuffer bytes = ByteBuffer.allocate(shorts.remaining() * 2).order(ByteOrder.LITTLE_ENDIAN);
				bytes.asShortBuffer().put(shorts);
				pcm = bytes.array();
			} else if (buffer instanceof ByteBuffer) {
				ByteBuffer bytes = (ByteBuffer) buffer;
				bytes.rewind();
				pcm = new byte[bytes.remaining()];
				bytes.get(pcm);
			} else {
				throw new Exception("unsupported sample buffer " + buffer.getClass().getName());
			}
			int offset = 0;
			while (offset < pcm.length) {
				long pts = audioSamples * 1000000L / (rate * Math.max(1, audioChannels));
				int written = queueAudio(pcm, offset, pts);
				offset += written;
				audioSamples += written / 2;
				drain(audioEncoder, false, false);
			}
		}
		return true;
	}

	private void queueInput(MediaCodec codec, byte[] data, int length, long pts, boolean endOfStream) {
		int index = codec.dequeueInputBuffer(TIMEOUT_US);
		if (index >= 0) {
			ByteBuffer input = codec.getInputBuffer(index);
			input.clear();
			int count = Math.min(length, input.capacity());
			if (data != null) {
				input.put(data, 0, count);
			}
			codec.queueInputBuffer(index, 0, data == null ? 0 : count, pts,
					endOfStream ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
		}
	}

	/** Feeds as much of pcm from offset as one input buffer holds; returns the bytes taken. */
	private int queueAudio(byte[] pcm, int offset, long pts) {
		int index = audioEncoder.dequeueInputBuffer(TIMEOUT_US);
		if (index < 0) {
			return 0;
		}
		ByteBuffer input = audioEncoder.getInputBuffer(index);
		input.clear();
		int count = Math.min(pcm.length - offset, input.capacity()) & ~1;
		input.put(pcm, offset, count);
		audioEncoder.queueInputBuffer(index, 0, count, pts, 0);
		return count;
	}

	private void drain(MediaCodec codec, boolean video, boolean untilEnd) throws Exception {
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		// At the end, waits up to about two seconds of empty polls for the last samples.
		int idlePolls = 0;
		while (true) {
			int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
			if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
				if (!untilEnd || ++idlePolls > 200) {
					return;
				}
			} else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				if (muxerStarted) {
					throw new Exception("encoder format changed twice");
				}
				if (video) {
					videoTrack = muxer.addTrack(codec.getOutputFormat());
				} else {
					audioTrack = muxer.addTrack(codec.getOutputFormat());
				}
				startMuxerWhenReady();
			} else if (index >= 0) {
				ByteBuffer output = codec.getOutputBuffer(index);
				if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
					info.size = 0;
				}
				if (info.size > 0) {
					output.position(info.offset);
					output.limit(info.offset + info.size);
					if (muxerStarted) {
						muxer.writeSampleData(video ? videoTrack : audioTrack, output, info);
					} else {
						ByteBuffer copy = ByteBuffer.allocate(info.size);
						copy.put(output);
						copy.flip();
						MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
						copyInfo.set(0, info.size, info.presentationTimeUs, info.flags);
						pending.add(new PendingSample(video, copy, copyInfo));
					}
				}
				codec.releaseOutputBuffer(index, false);
				if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					return;
				}
			}
		}
	}

	private void startMuxerWhenReady() {
		boolean videoReady = videoTrack >= 0;
		boolean audioReady = audioEncoder == null || audioTrack >= 0;
		if (videoReady && audioReady && !muxerStarted) {
			muxer.start();
			muxerStarted = true;
			for (PendingSample sample : pending) {
				muxer.writeSampleData(sample.video ? videoTrack : audioTrack, sample.data, sample.info);
			}
			pending.clear();
		}
	}

	@Override
	public synchronized void stop() throws Exception {
		if (!started) {
			return;
		}
		started = false;
		try {
			if (videoEncoder != null) {
				queueInput(videoEncoder, null, 0, lastVideoPts + 1, true);
				drain(videoEncoder, true, true);
			}
			if (audioEncoder != null) {
				long pts = audioSamples * 1000000L / (sampleRate * Math.max(1, audioChannels));
				queueInput(audioEncoder, null, 0, pts, true);
				drain(audioEncoder, false, true);
			}
			if (muxerStarted) {
				muxer.stop();
				muxerStarted = false;
			} else {
				throw new Exception("nothing was recorded to " + path);
			}
		} catch (RuntimeException e) {
			throw new Exception("could not finish " + path, e);
		}
	}

	@Override
	public synchronized void release() throws Exception {
		started = false;
		if (videoEncoder != null) {
			videoEncoder.release();
			videoEncoder = null;
		}
		if (audioEncoder != null) {
			audioEncoder.release();
			audioEncoder = null;
		}
		if (muxer != null) {
			try {
				muxer.release();
			} catch (RuntimeException e) {
				throw new Exception("could not close " + path, e);
			} finally {
				muxer = null;
				pending.clear();
			}
		}
	}
}
