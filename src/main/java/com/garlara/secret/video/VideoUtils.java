package com.garlara.secret.video;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;

import java.util.Comparator;
import java.util.List;

/**
 * Helpers of the video recorder: cameras, file names, recording profiles and the audio clock.
 */
public class VideoUtils {

	/** Sample rate of every recording profile, in Hz. */
	public static final int SAMPLE_RATE = 44100;

	private static final RecordProfile[] PROFILES = {
			new RecordProfile(VideoConstants.FORMAT_MP4, VideoConstants.CODEC_H264, VideoConstants.CODEC_AAC,
					24, SAMPLE_RATE, 500 * 1000, 64 * 1000, 16),
			new RecordProfile(VideoConstants.FORMAT_MP4, VideoConstants.CODEC_H264, VideoConstants.CODEC_AAC,
					30, SAMPLE_RATE, 1000 * 1000, 96 * 1000, 12),
			new RecordProfile(VideoConstants.FORMAT_MP4, VideoConstants.CODEC_H264, VideoConstants.CODEC_AAC,
					30, SAMPLE_RATE, 2000 * 1000, 128 * 1000, 8) };

	public static boolean hasFrontCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return true;
			}
		}
		return false;
	}

	public static String newImagePath(Context context) {
		return VideoPaths.getImagePath(context);
	}

	public static String newVideoPath(Context context) {
		return VideoPaths.getVideoPath(context);
	}

	/** Profile 0 is the smallest file, 2 the best picture; other indexes give profile 1. */
	public static RecordProfile getRecordProfile(int index) {
		if (index < 0 || index >= PROFILES.length) {
			return PROFILES[1];
		}
		return PROFILES[index];
	}

	/** Time of the given number of mono samples, in microseconds, e.g. 44100 samples give 1000000. */
	public static int samplesToMicros(int samples) {
		return (int) (samples * 1000000L / SAMPLE_RATE);
	}

	public static List<Camera.Size> getSupportedPreviewSizes(Camera camera) {
		return camera.getParameters().getSupportedPreviewSizes();
	}

	/** Rotation to give the camera's display so the preview stands upright on this screen. */
	public static int getDisplayOrientation(Activity activity, int cameraId) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		int degrees = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			default:
				break;
		}
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			return (360 - (info.orientation + degrees) % 360) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}

	/** Orders preview sizes from the smallest to the largest area. */
	public static class SizeComparator implements Comparator<Camera.Size> {
		@Override
		public int compare(Camera.Size lhs, Camera.Size rhs) {
			return lhs.width * lhs.height - rhs.width * rhs.height;
		}
	}
}
