package com.garlara.framework.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.garlara.secret.api.MediaFileUtils;

import java.io.File;

/**
 * 图片工具：缩放创建、保存到临时文件、Base64 编码
 */
public class BitmapUtils2 {

	public static Bitmap createBitmap(Resources res, int resId, int width, int height) {
		Bitmap source = BitmapFactory.decodeResource(res, resId);
		if (source == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(source, width, height, true);
	}

	public static Bitmap createBitmap(String path, int width, int height) {
		Bitmap source = BitmapUtils.decodeFile(path);
		if (source == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(source, width, height, true);
	}

	public static Bitmap decodeBitmap(String path) {
		return BitmapUtils.decodeFile(path);
	}

	/**
	 * Saves the bitmap as a JPEG in the temp folder and returns its path (null when it failed).
	 */
	public static String saveBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		String path = MediaFileUtils.ensureTempDir() + File.separator + "img_" + System.currentTimeMillis() + ".jpg";
		return BitmapUtils.saveToFile(bitmap, path) ? path : null;
	}

	public static String saveBitmapToFile(Bitmap bitmap) {
		return saveBitmap(bitmap);
	}

	// 压缩后保存，返回文件路径
	public static String compressImage(Bitmap bitmap) {
		return saveBitmap(BitmapUtils.scale(bitmap, ImageHelper.MAX_SIZE));
	}

	public static String encode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		return Base64.encodeToString(BitmapUtils.toJpegBytes(bitmap), Base64.DEFAULT);
	}
}
