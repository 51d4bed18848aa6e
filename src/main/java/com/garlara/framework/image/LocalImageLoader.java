/*
 * Loads images from local file paths into ImageViews and keeps the decoded bitmaps in a path-keyed
 * map of soft references, so the garbage collector can reclaim them under memory pressure.
 * displaySync decodes on the calling thread with BitmapUtils. display hands each uncached path to
 * an AsyncTask, which first shrinks the image to about 40000 pixels and JPEG-encodes it, then
 * decodes the result. Both paths check the map before decoding and fill it afterwards. The
 * sampling helpers choose an inSampleSize from a bounds-only decode.
 */
package com.garlara.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garlara.framework.util.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class LocalImageLoader {

	private HashMap<String, SoftReference<Bitmap>> bitmapCache;
	private Context context;

	public LocalImageLoader(Context context) {
		this.bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
		this.context = context;
	}

	public void displaySync(ImageView image, String path) {
		if (image != null && !TextUtils.isEmpty(path)) {
			// A key whose soft reference was cleared falls through, and the file is decoded again,
			// replacing the stale entry.
			if (bitmapCache.containsKey(path)) {
				SoftReference<Bitmap> bitmapReference = bitmapCache.get(path);
				Bitmap bitmap = bitmapReference.get();
				if (bitmap != null) {
					setBitmap(image, bitmap);	
					return;
				}
			}

			Bitmap bitmap = BitmapUtils.decodeFile(path);
			if (bitmap != null) {
				setBitmap(image, bitmap);
				bitmapCache.put(path, new SoftReference<Bitmap>(bitmap));
			}
		}

	}

	public void display(String path, ImageView image) {
		display(path, image, null);
	}


	public void display(String path, ImageView image, Callback callback) {
		if (!TextUtils.isEmpty(path)) {
			if (bitmapCache.containsKey(path)) {
				SoftReference<Bitmap> bitmapReference = bitmapCache.get(path);
				Bitmap bitmap = bitmapReference.get();
				if (bitmap != null) {
					setBitmap(image, bitmap);
					return;
				}
			}
			// Each uncached call starts its own task, so two calls for the same path before either
			// finishes decode the file twice.
			new LoadTask(image).execute(path);
		}
	}

	class LoadTask extends AsyncTask<String, Integer, Bitmap> {

		private ImageView image;

		public LoadTask(ImageView image) {
			this.image = image;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return loadBitmap(params);
		}

		protected Bitmap loadBitmap(String... params) {
			if (params == null || params.length <= 0) {
				return null;
			}

			final String path = params[0];
			if (path == null || (path.length() <= 0)) {
				return null;
			}

			// A file that cannot be read or decoded gives no bytes, and so no bitmap.
			byte[] data = scaleAndCompress(path);
			if (data == null) {
				return null;
			}
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

			// The cached bitmap is the reduced JPEG, so later cache hits for this path in either
			// display method show the small version.
			bitmapCache.put(path, new SoftReference<Bitmap>(bitmap));
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			showBitmap(result);
		}

		protected void showBitmap(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// A null result from a failed load leaves the image as it was.
			if (image != null && bitmap != null) {
				setBitmap(image, bitmap);
			}
		}

	}

	private void setBitmap(ImageView image, Bitmap bitmap) {
		if (image != null && bitmap != null) {
			image.setImageBitmap(bitmap);
		}

	}

	public interface Callback {
		void onLoaded(Bitmap bitmap, ImageView view, String url);
	}

	/**
	 * 根据目标像素总数压缩图片（通过bitmap和outputStream）
	 * 
	 * @param path
	 */
	public static byte[] scaleAndCompress(String path) {
		FileInputStream fis = null;
		ByteArrayOutputStream os = null;
		byte[] compressByte = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// 取得原始尺寸
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		// Example: a 1000x800 image gives a lower bound of ceil(sqrt(800000 / 40000)) = 5, which
		// rounds up to a sample size of 8, so the decode is 125x100.
		opt.inSampleSize = calculateSampleSize(opt, -1, 40000);
		// 取得经缩放后的尺寸
		opt.inJustDecodeBounds = false;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 不进行图片抖动处理
		opt.inDither = false;
		opt.inPurgeable = true;
		// 设置接受临时存储的数组大小
		opt.inTempStorage = new byte[16 * 1024];
		try {
			fis = new FileInputStream(path);
			Bitmap bm = BitmapFactory.decodeFileDescriptor(fis.getFD(),
					null, opt);
			// Returning here still runs the finally block, which closes the stream.
			if (bm == null) {
				return null;
			}
			// 参数二：目标像素总数40000
			double newRatio = scaleRatio(opt.outWidth * opt.outHeight,
					40000);
			Bitmap newBm = Bitmap.createScaledBitmap(bm,
					(int) (opt.outWidth * newRatio),
					(int) (opt.outHeight * newRatio), true);
			bm.recycle();
			os = new ByteArrayOutputStream();
			// The result is always JPEG bytes at quality 100, whatever the source format, so any
			// transparency is lost.
			newBm.compress(Bitmap.CompressFormat.JPEG, 100, os);
			newBm.recycle();
			compressByte = os.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.gc();
		}
		return compressByte;
	}

	/**
	 * The square root spreads the pixel-count ratio over both edges, so multiplying each edge by
	 * the result makes width times height about aimQuality.
	 */
	private static double scaleRatio(int quality, int aimQuality) {
		return Math.sqrt((double) aimQuality / quality);
	}

	/**
	 * Calculate sample size to scale the bitmap to a reasonable size when
	 * decoding it.
	 * 
	 * @param options
	 *            inJustDecodeBounds option read from a input stream or file.
	 * @param mediumSize
	 *            Desired edge length in px, or -1.
	 * @param smallSize
	 *            Desired total pixel count, or -1.
	 * @return the sample size, rounded up to a power of two up to 8 and to a
	 *         multiple of 8 above.
	 */
	public static int calculateSampleSize(BitmapFactory.Options options,
			int mediumSize, int smallSize) {
		int s = computeSampleSize(options, mediumSize, smallSize);
		int roundedSize;
		// For example, s = 3 gives 4, s = 5 gives 8, s = 9 gives 16 and s = 17 gives 24; s of 1 or
		// less gives 1.
		if (s <= 8) {
			roundedSize = 1;
			while (roundedSize < s) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (s + 7) / 8 * 8;
		}
		return roundedSize;
	}

	private static int computeSampleSize(BitmapFactory.Options options,
			int mediumSize, int smallSize) {
		double w = options.outWidth;
		double h = options.outHeight;

		// lower is the smallest factor that brings the pixel count down to smallSize, and upper is
		// the largest factor that keeps both edges at least mediumSize, or 128 when no edge length
		// is given.
		int lower = smallSize == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h
				/ smallSize));

		int upper = mediumSize == -1 ? 128 : (int) Math.min(
				Math.floor(w / mediumSize), Math.floor(h / mediumSize));

		int r = 0;
		// If the bounds cross, the pixel-count bound wins; if both limits are given and do not
		// cross, the larger edge-based factor is used.
		if (upper >= lower) {
			if (mediumSize == -1 && smallSize == -1) {
				r = 1;
			} else if (mediumSize == -1) {
				r = lower;
			} else {
				r = upper;
			}
		} else {
			r = lower;
		}
		return r;
	}

}
