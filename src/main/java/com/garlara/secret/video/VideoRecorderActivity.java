package com.garlara.secret.video;

import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.googlecode.javacv.FrameRecorder;
import com.googlecode.javacv.cpp.opencv_core;

import java.io.File;
import java.nio.ShortBuffer;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Short video recorder: the camera preview fills the top, and holding the record button records
 * picture and sound, for at most VideoConstants.MAX_RECORD_SECONDS. Sliding the finger off the
 * button and letting go throws the take away; a take shorter than MIN_RECORD_SECONDS is thrown
 * away too. A finished take opens VideoPlayActivity (videoType 2) to be watched and sent.
 */
public class VideoRecorderActivity extends IlunActivity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, View.OnTouchListener {

	/** Where the finger is while recording, and how a take ended. */
	public enum TouchState {
		PRESS, LOOSEN, CHANGE, SUCCESS
	}

	private static final String TAG = "VideoRecorder";

	@ViewInject(id = R.id.sv_preview)
	private SurfaceView previewView;
	@ViewInject(id = R.id.progress_view)
	private VideoProgressView progressView;
	@ViewInject(id = R.id.tv_record)
	private TextView recordButton;
	@ViewInject(id = R.id.tv_tip)
	private TextView tipText;
	@ViewInject(id = R.id.iv_back)
	private ImageView backButton;
	@ViewInject(id = R.id.iv_switch_camera)
	private ImageView switchCameraButton;

	private Camera camera;
	private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
	private int previewWidth;
	private int previewHeight;
	private boolean surfaceReady;

	private final Object recorderLock = new Object();
	private volatile MediaFrameRecorder recorder;
	private opencv_core.IplImage frameImage;
	private byte[] rotated;
	private AudioThread audioThread;
	private String videoPath;
	private long recordStartNanos;
	private volatile boolean recording;
	TouchState touchState = TouchState.PRESS;
	private final Handler handler = new Handler();
	private final Runnable maxDurationRunnable = new Runnable() {
		@Override
		public void run() {
			if (recording) {
				touchState = TouchState.SUCCESS;
				finishRecording();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_recorder);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		getActionBar().hide();
		previewView.getHolder().addCallback(this);
		tipText.setText("按住拍摄");
		if (Camera.getNumberOfCameras() < 2) {
			switchCameraButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		backButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
		recordButton.setOnTouchListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_back:
				cancelRecording();
				finish();
				break;
			case R.id.iv_switch_camera:
				if (!recording) {
					cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
							? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
					closeCamera();
					openCamera();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (surfaceReady) {
			openCamera();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		cancelRecording();
		closeCamera();
	}

	// ---------------------------------------------------------------- camera

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		closeCamera();
	}

	private void openCamera() {
		if (camera != null) {
			return;
		}
		try {
			int cameraId = 0;
			Camera.CameraInfo info = new Camera.CameraInfo();
			for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == cameraFacing) {
					cameraId = i;
					break;
				}
			}
			camera = Camera.open(cameraId);
			Camera.Parameters params = camera.getParameters();
			List<Camera.Size> sizes = VideoUtils.getSupportedPreviewSizes(camera);
			Collections.sort(sizes, new VideoUtils.SizeComparator());
			Camera.Size chosen = sizes.get(sizes.size() - 1);
			for (Camera.Size size : sizes) {
				if (size.width >= 640) {
					chosen = size;
					break;
				}
			}
			previewWidth = chosen.width;
			previewHeight = chosen.height;
			params.setPreviewSize(previewWidth, previewHeight);
			List<String> focusModes = params.getSupportedFocusModes();
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			}
			camera.setParameters(params);
			camera.setDisplayOrientation(VideoUtils.getDisplayOrientation(this, cameraId));
			camera.setPreviewDisplay(previewView.getHolder());
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			Log.e(TAG, "camera not available", e);
			closeCamera();
			runOnUiThread(new CameraPermissionToast(this));
		}
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Each preview frame taken while recording is turned upright (frames come sideways from the
	 * sensor) and handed to the recorder at the time since the take began.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (!recording || data == null) {
			return;
		}
		int frameSize = previewWidth * previewHeight * 3 / 2;
		if (rotated == null || rotated.length != frameSize) {
			rotated = new byte[frameSize];
		}
		rotateNv21(data, rotated, previewWidth, previewHeight,
				cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT);
		synchronized (recorderLock) {
			if (recorder == null) {
				return;
			}
			try {
				frameImage.getByteBuffer().put(rotated);
				recorder.setTimestamp((System.nanoTime() - recordStartNanos) / 1000);
				recorder.record(frameImage);
			} catch (FrameRecorder.Exception e) {
				Log.e(TAG, "frame not recorded", e);
			}
		}
	}

	/**
	 * Turns an NV21 frame a quarter clockwise (back camera) or anticlockwise (front camera, which
	 * also shows it as in a mirror), so a width x height frame becomes height x width.
	 */
	static void rotateNv21(byte[] src, byte[] dst, int width, int height, boolean front) {
		int i = 0;
		for (int x = 0; x < width; x++) {
			for (int y = height - 1; y >= 0; y--) {
				int sx = front ? width - 1 - x : x;
				dst[i++] = src[y * width + sx];
			}
		}
		int uvStart = width * height;
		for (int x = 0; x < width; x += 2) {
			for (int y = height / 2 - 1; y >= 0; y--) {
				int sx = front ? width - 2 - x : x;
				dst[i++] = src[uvStart + y * width + sx];
				dst[i++] = src[uvStart + y * width + sx + 1];
			}
		}
	}

	// ---------------------------------------------------------------- recording

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startRecording();
				break;
			case MotionEvent.ACTION_MOVE:
				if (recording) {
					boolean inside = event.getX() >= 0 && event.getY() >= 0
							&& event.getX() <= v.getWidth() && event.getY() <= v.getHeight();
					touchState = inside ? TouchState.PRESS : TouchState.LOOSEN;
					tipText.setText(inside ? "上滑取消" : "松开手指，取消录制");
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (recording) {
					long millis = (System.nanoTime() - recordStartNanos) / 1000000;
					if (touchState == TouchState.LOOSEN) {
						cancelRecording();
					} else if (millis < VideoConstants.MIN_RECORD_SECONDS * 1000L) {
						cancelRecording();
						showToast("录制时间太短");
					} else {
						touchState = TouchState.SUCCESS;
						finishRecording();
					}
				}
				break;
			default:
				break;
		}
		return true;
	}

	private void startRecording() {
		if (recording || camera == null) {
			return;
		}
		videoPath = VideoUtils.newVideoPath(this);
		RecordProfile profile = VideoUtils.getRecordProfile(1);
		MediaFrameRecorder newRecorder = new MediaFrameRecorder(videoPath, previewHeight, previewWidth, 1);
		newRecorder.setFormat(profile.getFormat());
		newRecorder.setSampleRate(profile.getSampleRate());
		newRecorder.setFrameRate(profile.getFrameRate());
		newRecorder.setVideoCodec(profile.getVideoCodec());
		newRecorder.setAudioCodec(profile.getAudioCodec());
		newRecorder.setVideoQuality(profile.getQuality());
		newRecorder.setAudioQuality(profile.getQuality());
		newRecorder.setVideoBitrate(profile.getVideoBitrate());
		newRecorder.setAudioBitrate(profile.getAudioBitrate());
		frameImage = opencv_core.IplImage.create(previewHeight, previewWidth, opencv_core.IPL_DEPTH_8U, 2);
		try {
			newRecorder.start();
		} catch (FrameRecorder.Exception e) {
			Log.e(TAG, "recorder not started", e);
			showToast("无法录制视频");
			return;
		}
		synchronized (recorderLock) {
			recorder = newRecorder;
		}
		recordStartNanos = System.nanoTime();
		recording = true;
		touchState = TouchState.PRESS;
		audioThread = new AudioThread(profile.getSampleRate());
		audioThread.start();
		tipText.setText("上滑取消");
		progressView.startTicking();
		handler.postDelayed(maxDurationRunnable, VideoConstants.MAX_RECORD_SECONDS * 1000L);
	}

	/** Stops picture and sound and closes the file; returns false when no usable file came out. */
	private boolean stopRecorder() {
		recording = false;
		handler.removeCallbacks(maxDurationRunnable);
		progressView.stopTicking();
		tipText.setText("按住拍摄");
		if (audioThread != null) {
			audioThread.finish();
			audioThread = null;
		}
		boolean saved = false;
		synchronized (recorderLock) {
			if (recorder != null) {
				try {
					recorder.stop();
					saved = true;
				} catch (FrameRecorder.Exception e) {
					Log.e(TAG, "recording not finished", e);
				}
				try {
					recorder.release();
				} catch (FrameRecorder.Exception e) {
					Log.e(TAG, "recorder not released", e);
				}
				recorder = null;
			}
		}
		return saved;
	}

	private void cancelRecording() {
		if (recording) {
			stopRecorder();
			if (videoPath != null) {
				new File(videoPath).delete();
			}
		}
	}

	private void finishRecording() {
		if (!stopRecorder()) {
			showToast("视频录制失败");
			return;
		}
		String imagePath = MediaFileUtils.getVideoFramePath(this, videoPath);
		Intent intent = new Intent(this, VideoPlayActivity.class);
		intent.putExtra("videoType", 2);
		intent.putExtra("videoPath", videoPath);
		intent.putExtra("imagePath", imagePath);
		startActivity(intent);
		finish();
	}

	/**
	 * Reads the microphone while recording and hands the samples to the recorder.
	 */
	private class AudioThread extends Thread {
		private final AudioRecord microphone;
		private final short[] samples;
		private volatile boolean running = true;

		AudioThread(int sampleRate) {
			int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			samples = new short[bufferSize];
		}

		void finish() {
			running = false;
			try {
				join(500);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		@Override
		public void run() {
			try {
				microphone.startRecording();
				while (running) {
					int count = microphone.read(samples, 0, samples.length);
					if (count > 0) {
						synchronized (recorderLock) {
							if (recorder != null) {
								recorder.record(0, ShortBuffer.wrap(samples, 0, count));
							}
						}
					}
				}
			} catch (FrameRecorder.Exception e) {
				Log.e(TAG, "sound not recorded", e);
			} catch (IllegalStateException e) {
				Log.e(TAG, "microphone not available", e);
			} finally {
				try {
					microphone.stop();
				} catch (IllegalStateException ignored) {
				}
				microphone.release();
			}
		}
	}
}
