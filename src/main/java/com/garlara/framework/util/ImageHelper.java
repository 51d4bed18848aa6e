package com.garlara.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 图片工具（旧接口），与 BitmapUtils 相同
 */
public class ImageHelper {

	// 从文件读入的最长边
	public static final int MAX_SIZE = 800;

	public static byte[] bitmap2Bytes(Bitmap bitmap) {
		return BitmapUtils.toJpegBytes(bitmap);
	}

	public static Bitmap compressImage(Bitmap bitmap) {
		return BitmapUtils.compressBitmap(bitmap);
	}

	public static Bitmap compressImageFromFile(String path) {
		return BitmapUtils.loadBitmap(path, MAX_SIZE);
	}

	public static String getPath(Context context, Uri uri) {
		return BitmapUtils.getPathFromUri(context, uri);
	}

	public static String getRealFilePath(Context context, Uri uri) {
		return BitmapUtils.getPathFromUri(context, uri);
	}

	public static boolean saveBitmap(Bitmap bitmap, String path) {
		return BitmapUtils.saveToFile(bitmap, path);
	}
}
