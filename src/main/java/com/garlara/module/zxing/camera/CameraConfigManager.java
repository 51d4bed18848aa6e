package com.garlara.module.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.garlara.module.zxing.ViewfinderUtils;

import java.util.List;

/**
 * Chooses the camera's settings for scanning: the preview size closest to the screen's shape, a
 * portrait display and continuous (or automatic) focus. Safe mode leaves focus as it is.
 */
class CameraConfigManager {

	private static final String TAG = "CameraConfigManager";
	/** Previews smaller than this many pixels are too coarse to decode. */
	private static final int MIN_PREVIEW_PIXELS = 480 * 320;

	private final Context context;
	private Point screenResolution;
	private Point cameraResolution;

	CameraConfigManager(Context context) {
		this.context = context;
	}

	/** Reads the screen size and picks the preview size, once per opened camera. */
	void initFromCameraParameters(Camera camera) {
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		Point screen = new Point();
		display.getSize(screen);
		screenResolution = screen;
		// The preview runs in landscape; the screen is held in portrait, so the sizes are
		// compared with the screen's sides swapped.
		Point landscape = new Point(Math.max(screen.x, screen.y), Math.min(screen.x, screen.y));
		cameraResolution = findBestPreviewSize(camera.getParameters(), landscape);
		Log.i(TAG, "screen " + screenResolution + ", camera " + cameraResolution);
		ViewfinderUtils.setScreenResolution(screenResolution);
		ViewfinderUtils.setCameraResolution(cameraResolution);
	}

	void setDesiredCameraParameters(Camera camera, boolean safeMode) {
		Camera.Parameters parameters = camera.getParameters();
		if (parameters == null) {
			return;
		}
		if (!safeMode) {
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null) {
				if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
					parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				} else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
					parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				}
			}
		}
		if (cameraResolution != null) {
			parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		}
		camera.setParameters(parameters);
		camera.setDisplayOrientation(90);
	}

	/**
	 * The supported size of the screen's aspect ratio with the most pixels; without one, the
	 * largest size; without any list, the current size.
	 */
	private Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
		Camera.Size current = parameters.getPreviewSize();
		Point best = current == null ? new Point(screen) : new Point(current.width, current.height);
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes == null || sizes.isEmpty()) {
			return best;
		}
		double screenRatio = (double) screen.x / screen.y;
		Camera.Size bestMatch = null;
		double bestDiff = Double.MAX_VALUE;
		Camera.Size largest = null;
		for (Camera.Size size : sizes) {
			int pixels = size.width * size.height;
			if (largest == null || pixels > largest.width * largest.height) {
				largest = size;
			}
			if (pixels < MIN_PREVIEW_PIXELS) {
				continue;
			}
			double diff = Math.abs((double) size.width / size.height - screenRatio);
			if (diff < bestDiff - 0.001 || (Math.abs(diff - bestDiff) <= 0.001 && bestMatch != null
					&& pixels > bestMatch.width * bestMatch.height)) {
				bestDiff = diff;
				bestMatch = size;
			}
		}
		Camera.Size chosen = bestMatch != null ? bestMatch : largest;
		return new Point(chosen.width, chosen.height);
	}

	Point getScreenResolution() {
		return screenResolution;
	}

	Point getCameraResolution() {
		return cameraResolution;
	}
}
