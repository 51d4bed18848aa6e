/*
 * Bitmap map whose keys are held weakly; isCached needs both an entry and a non-null bitmap.
 */
package com.garlara.module.album.model;

import android.graphics.Bitmap;

import java.util.WeakHashMap;

/**
 * 图片缓存
 */
public class BitmapCache extends WeakHashMap<String, Bitmap> {
	public boolean isCached(String imageUrl) {
		return containsKey(imageUrl) && get(imageUrl) != null;
	}
}
