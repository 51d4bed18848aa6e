package com.garlara.module.zxing;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * The scanning frame on screen, shared by the camera and the viewfinder drawn over the preview.
 * The camera configuration records the screen and camera resolutions here when the camera opens;
 * the frame is a centred square five eighths of the screen's shorter side, kept between 240 and
 * 720 pixels.
 */
public final class ViewfinderUtils {

	private static final int MIN_FRAME = 240;
	private static final int MAX_FRAME = 720;

	private static Point screenResolution;
	private static Point cameraResolution;
	private static Rect framingRect;

	private ViewfinderUtils() {
	}

	/** Records the screen size and lays the frame out on it. */
	public static synchronized void setScreenResolution(Point screen) {
		screenResolution = screen == null ? null : new Point(screen);
		framingRect = null;
	}

	public static synchronized void setCameraResolution(Point camera) {
		cameraResolution = camera == null ? null : new Point(camera);
	}

	/** The camera's preview size; (0, 0) until the camera has been opened. */
	public static synchronized Point getCameraResolution() {
		return cameraResolution == null ? new Point(0, 0) : new Point(cameraResolution);
	}

	/** The frame in screen coordinates, or null while the screen size is unknown. */
	public static synchronized Rect getFramingRect() {
		if (framingRect == null && screenResolution != null) {
			int side = Math.min(screenResolution.x, screenResolution.y) * 5 / 8;
			side = Math.max(MIN_FRAME, Math.min(MAX_FRAME, side));
			int left = (screenResolution.x - side) / 2;
			int top = (screenResolution.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect == null ? null : new Rect(framingRect);
	}
}
