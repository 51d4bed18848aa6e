package com.garlara.framework.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.garlara.secret.api.MediaFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解码、缩放、保存
 */
public class BitmapUtils {

	// 表情小图、缩略图的边长
	public static final int SMALL_SIZE = 120;
	// 上传前的JPEG质量
	public static final int JPEG_QUALITY = 80;

	public static Bitmap decodeFile(String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap readBitmap(String path) {
		return decodeFile(path);
	}

	public static Bitmap loadBitmap(String path) {
		return decodeFile(path);
	}

	/**
	 * Decodes the file sampled down so that its longer side is near maxSize pixels.
	 */
	public static Bitmap loadBitmap(String path, int maxSize) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int longer = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		while (maxSize > 0 && longer / (sample * 2) >= maxSize) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap loadScaledBitmap(String path, int maxSize) {
		return loadBitmap(path, maxSize);
	}

	/**
	 * Scales the bitmap so that its longer side is size pixels (never scaling up).
	 */
	public static Bitmap scale(Bitmap bitmap, int size) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int longer = Math.max(w, h);
		if (longer <= size) {
			return bitmap;
		}
		float ratio = (float) size / longer;
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * ratio)), Math.max(1, (int) (h * ratio)), true);
	}

	public static Bitmap compressBitmap(Bitmap bitmap) {
		return scale(bitmap, SMALL_SIZE);
	}

	public static Bitmap createSmallBitmap(Bitmap bitmap) {
		return scale(bitmap, SMALL_SIZE);
	}

	public static Bitmap createThumbnail(Bitmap bitmap) {
		return scale(bitmap, SMALL_SIZE);
	}

	// PNG 保存（保留透明）
	public static boolean saveToFile(Bitmap bitmap, String path) {
		if (bitmap == null || path == null) {
			return false;
		}
		File file = new File(path);
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			Bitmap.CompressFormat format = path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg")
					? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
			bitmap.compress(format, format == Bitmap.CompressFormat.JPEG ? JPEG_QUALITY : 100, out);
			out.flush();
			return true;
		} catch (IOException exp) {
			exp.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public static boolean saveBitmap(Bitmap bitmap, String path) {
		return saveToFile(bitmap, path);
	}

	// JPEG 字节（上传用）
	public static byte[] toJpegBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (bitmap != null) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
		}
		return out.toByteArray();
	}

	public static byte[] toByteArray(Bitmap bitmap) {
		return toJpegBytes(bitmap);
	}

	public static byte[] toBytes(Bitmap bitmap) {
		return toJpegBytes(bitmap);
	}

	public static byte[] compressToBytes(Bitmap bitmap) {
		return toJpegBytes(bitmap);
	}

	/**
	 * The file path behind a file:// or content:// uri, or null when there is none.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			return uri.getPath();
		}
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					if (index >= 0) {
						return cursor.getString(index);
					}
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	public static String getPath(Context context, Uri uri) {
		return getPathFromUri(context, uri);
	}

	public static String getPathFromContentUri(Activity activity, Uri uri) {
		return getPathFromUri(activity, uri);
	}

	public static Bitmap toBitmap(String path) {
		return decodeFile(path);
	}

	public static Bitmap toSmallBitmap(Bitmap bitmap) {
		return createSmallBitmap(bitmap);
	}

	// 图片工具：缩放创建、保存到临时文件、Base64 编码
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
