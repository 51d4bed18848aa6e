package com.garlara.module.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Keeps a running preview in focus: in the auto focus mode it asks the camera to focus again two
 * seconds after each focus ends, until stopped. Continuous focus modes need no help.
 */
class CameraPreview implements Camera.AutoFocusCallback {

	private static final String TAG = "CameraPreview";
	private static final long FOCUS_INTERVAL = 2000L;

	private final Camera camera;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final boolean useAutoFocus;
	private boolean stopped;

	private final Runnable focusTask = new Runnable() {

		@Override
		public void run() {
			focus();
		}
	};

	CameraPreview(Camera camera) {
		this.camera = camera;
		String mode = null;
		try {
			mode = camera.getParameters().getFocusMode();
		} catch (RuntimeException e) {
			Log.w(TAG, "cannot read focus mode", e);
		}
		useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(mode)
				|| Camera.Parameters.FOCUS_MODE_MACRO.equals(mode);
		focus();
	}

	private synchronized void focus() {
		if (stopped || !useAutoFocus) {
			return;
		}
		try {
			camera.autoFocus(this);
		} catch (RuntimeException e) {
			// A camera busy or gone just skips this round.
			Log.w(TAG, "auto focus failed", e);
			handler.postDelayed(focusTask, FOCUS_INTERVAL);
		}
	}

	@Override
	public synchronized void onAutoFocus(boolean success, Camera camera) {
		if (!stopped) {
			handler.postDelayed(focusTask, FOCUS_INTERVAL);
		}
	}

	synchronized void stop() {
		stopped = true;
		handler.removeCallbacks(focusTask);
		if (useAutoFocus) {
			try {
				camera.cancelAutoFocus();
			} catch (RuntimeException e) {
				Log.w(TAG, "cancel auto focus failed", e);
			}
		}
	}
}
