package com.garlara.framework.fn;

import android.content.Context;

import com.garlara.framework.image.DiskCache;

import java.io.File;

/**
 * 应用数据缓存（字符串、字节），存于磁盘缓存
 */
public class ACache extends DiskCache {

	private static final long DEFAULT_MAX_SIZE = 50 * 1024 * 1024L;

	private static ACache defaultCache;

	private ACache(File dir, long maxSize) {
		super(dir, maxSize);
	}

	public static synchronized ACache get(Context context) {
		if (defaultCache == null) {
			defaultCache = get(context, "ACache", DEFAULT_MAX_SIZE);
		}
		return defaultCache;
	}

	public static ACache get(Context context, String name, long maxSize) {
		return new ACache(new File(context.getCacheDir(), name), maxSize);
	}
}
