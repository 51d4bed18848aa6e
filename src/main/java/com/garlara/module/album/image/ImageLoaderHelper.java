/*
 * Static front for the shared Universal Image Loader singleton: it shows images with a fixed
 * placeholder policy and passes cache and lifecycle calls straight through.
 */
package com.garlara.module.album.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 对{@link ImageLoader} 类的封装
 * 
 *
 */
public class ImageLoaderHelper {

	private static ImageLoader loader;

	static {
		loader = ImageLoader.getInstance();
	}

	/**
	 * ImageLoader
	 */
	public static ImageLoader getLoader() {
		return loader;
	}

	public static boolean isLoaderReady() {
		return loader.isInited();
	}

	public static void showImage(Context context, String url, ImageAware imagview, int defaultRes) {

		// A single placeholder covers loading, empty URLs and failures. Images are cached in
		// memory and on disk and decoded as RGB_565, which uses two bytes per pixel.
		final DisplayImageOptions defaultOpt = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();

		// Runs on every call, but the library keeps its first configuration and ignores later
		// ones, so an earlier ImageLoaderInit setup still applies.
		loader.init(ImageLoaderConfiguration.createDefault(context));
		loader.displayImage(url, imagview, defaultOpt);
	}

	/**
	 * 清理内存和磁盘缓存
	 */
	public static void clearCaches() {
		loader.clearMemoryCache();
		loader.clearDiscCache();
	}

	/**
	 * 重新开始加载
	 */
	public static void resumeLoading() {
		loader.resume();
	}

	/**
	 * 暂停加载
	 */
	public static void pauseLoading() {
		loader.pause();
	}
	
	/**
	 * 停止加载
	 */
	public static void stopLoading() {
		loader.stop();
	}
	
	/**
	 * 销毁加载器
	 */
	public static void destroyLoader() {
		loader.destroy();
	}
}
