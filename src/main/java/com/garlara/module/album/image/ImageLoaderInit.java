/*
 * Configures the shared image loader once; the helper's ready check makes any later call leave the
 * first setup alone.
 */
package com.garlara.module.album.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 初始化图片异步加载UIL类库
 */
public class ImageLoaderInit {
	// 缓存时长
	private static final long CACHE_LIFETIME = 1296000L;

	public static void initImageLoader(Context context) {
		// 只初始化一次
		if(!ImageLoaderHelper.isLoaderReady()) {
			// Normal thread priority, one cached size per image in memory, and the newest request
			// is loaded first.
			final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.threadPriority(Thread.NORM_PRIORITY)
					.denyCacheImageMultipleSizesInMemory()
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.build();
			ImageLoader.getInstance().init(config);
		}
	}
}
