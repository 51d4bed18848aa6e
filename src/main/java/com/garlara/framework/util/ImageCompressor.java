package com.garlara.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garlara.secret.api.MediaFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：先按尺寸缩小，再降低JPEG质量直到不超过大小上限，写入临时目录
 */
public class ImageCompressor {

	public static final int DEFAULT_MAX_WIDTH = 720;
	public static final int DEFAULT_MAX_HEIGHT = 1280;
	public static final long DEFAULT_MAX_BYTES = 200 * 1024L;

	private final int maxWidth;
	private final int maxHeight;
	private final long maxBytes;

	public ImageCompressor() {
		this(DEFAULT_MAX_WIDTH, DEFAULT_MAX_HEIGHT, DEFAULT_MAX_BYTES);
	}

	public ImageCompressor(int maxWidth, int maxHeight, long maxBytes) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.maxBytes = maxBytes;
	}

	/**
	 * The image decoded to fit within the maximum width and height, or null when it cannot be read.
	 */
	public Bitmap compressToBitmap(String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		if (ratio < 1) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * ratio)),
					Math.max(1, (int) (bitmap.getHeight() * ratio)), true);
		}
		return bitmap;
	}

	/**
	 * Writes the compressed copy to the temp folder and returns its path; the original path when
	 * the image cannot be read.
	 */
	public String compress(String path) {
		Bitmap bitmap = compressToBitmap(path);
		if (bitmap == null) {
			return path;
		}
		int quality = 90;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() > maxBytes && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		String target = MediaFileUtils.ensureTempDir() + File.separator + "compress_" + System.currentTimeMillis()
				+ ".jpg";
		FileOutputStream file = null;
		try {
			file = new FileOutputStream(target);
			out.writeTo(file);
			return target;
		} catch (IOException exp) {
			exp.printStackTrace();
			return path;
		} finally {
			MediaFileUtils.closeQuietly(file);
		}
	}

	public String compressToPath(String path) {
		return compress(path);
	}
}
