/*
 * An LRU bitmap cache keyed by string, where the capacity and each entry's size are both counted
 * in kilobytes; a removal is only logged.
 */
package com.garlara.framework.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

final class BitmapMemoryCache extends LruCache<String, Bitmap> {
	BitmapMemoryCache(final int sizeSize) {
		super(sizeSize);
	}

	@Override
	protected void entryRemoved(final boolean evicted, final String key, final Bitmap oldValue,
			final Bitmap newValue) {
		pushToSoftCache(evicted, key, oldValue, newValue);
	}

	@Override
	protected int sizeOf(final String key, final Bitmap value) {
		return bitmapSizeKb(key, value);
	}

	protected int bitmapSizeKb(final String key, final Bitmap bitmap) {
		// Pixel bytes are divided by 1024 with truncation: 4000 row bytes × 500 rows gives 1953,
		// and a bitmap under 1 KB counts as 0.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}

	protected void pushToSoftCache(final boolean evicted, final String key, final Bitmap oldValue, final Bitmap newValue) {
		Log.v("tag", "hard cache is full , push to soft cache");
	}
}
