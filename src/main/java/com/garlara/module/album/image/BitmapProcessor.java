package com.garlara.module.album.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Turns an album photo upright before it is shown: a camera photo's pixels are stored as the
 * sensor saw them, with the turn only noted in the file's EXIF data. The cache key names the file
 * (a plain path or a file:// URI, optionally followed by the loader's "_WxH" size suffix); without
 * a readable file the bitmap is shown as it is.
 */
final class BitmapProcessor {

	private static final String TAG = "BitmapProcessor";

	private BitmapProcessor() {
	}

	static Bitmap process(Bitmap bitmap, String cacheKey) {
		if (bitmap == null || TextUtils.isEmpty(cacheKey)) {
			return bitmap;
		}
		String path = toPath(cacheKey);
		if (path == null) {
			return bitmap;
		}
		int degrees;
		try {
			ExifInterface exif = new ExifInterface(path);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degrees = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degrees = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degrees = 270;
					break;
				default:
					degrees = 0;
			}
		} catch (IOException e) {
			Log.w(TAG, "cannot read " + path, e);
			return bitmap;
		}
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** The local file the key names, or null when it names none. */
	private static String toPath(String cacheKey) {
		String path = cacheKey.startsWith("file://") ? cacheKey.substring("file://".length()) : cacheKey;
		if (new File(path).isFile()) {
			return path;
		}
		// The image loader appends "_<width>x<height>" to the URI in its memory cache keys.
		int cut = path.lastIndexOf('_');
		if (cut > 0 && new File(path.substring(0, cut)).isFile()) {
			return path.substring(0, cut);
		}
		return null;
	}
}
