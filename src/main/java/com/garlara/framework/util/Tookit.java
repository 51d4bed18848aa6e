/*
 * Static helpers for an Android app, most of which route image display through the Universal Image
 * Loader singleton, or through GifCache when the target is a GifImageView and the address ends in
 * gif. Each ImageLoader entry point first initialises the loader with the default configuration,
 * records that in the shared static flag imageloaderIsInited, and then builds its own
 * DisplayImageOptions. Most display paths apply filterImage first, so the view's alpha follows
 * Client.theme before any image arrives. The rest are small utilities: toasts, keyboard control,
 * media-scanner broadcasts, dp/px conversion, package and device queries, analytics events, and
 * null-tolerant parsing.
 */
package com.garlara.framework.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.garlara.framework.fn.GifCache;
import com.garlara.secret.R;
import com.garlara.secret.util.Client;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class Tookit {
    /**
     * Shared by every ImageLoader entry point below and set to true right after the first init
     * call, so later calls skip init.
     */
    public static boolean imageloaderIsInited = false;
	
	/**
	 * 夜间主题下把图片调暗
	 */
	public static void filterImage(ImageView iv) {
		// A null view is ignored; otherwise alpha is set in both branches, so a view that was
		// dimmed earlier goes back to full opacity when the theme changes.
		if(iv != null) {
			if(Client.theme == 1) {
				iv.setAlpha(0.5f);
			}
			else {
				iv.setAlpha(1.0f);
			}
		}
	}

	

	/**
	 * 显示远程图片
	 * 
	 * @param context
	 * @param uri
	 * @param imageView
	 */
	public static void display(Context context, String uri, ImageView imageView) {
		// Uses R.drawable.default_image as the loading, failure and empty-address placeholder.
		display(context, uri, imageView, R.drawable.default_image);
	}
	
	
	/**
	 * Loads synchronously, so the calling thread is blocked until the image is fetched or the load
	 * fails.
	 */
	public static Bitmap getBitmap(Context context, String uri, int defaultImage) {
		
		Bitmap bitmap = null;
		// A null or empty uri, or a null context, skips the loader and decodes defaultImage
		// directly.
		if(uri != null && !"".equals(uri) && context != null) {
			// The configuration is built on every call but only used while the flag is still
			// false.
			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);			
			ImageLoader imageLoader = ImageLoader.getInstance();
			if(!imageloaderIsInited) {
				imageLoader.init(config);
				imageloaderIsInited = true;
			}
			
			// One placeholder covers loading, failure and an empty address; EXACTLY scaling with
			// memory and disk caching.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnFail(defaultImage) 	// resource or drawable
				.showImageForEmptyUri(defaultImage)	// resource or drawable
				.showImageOnFail(defaultImage)	// resource or drawable
				.showImageOnLoading(defaultImage)
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
			
			bitmap = imageLoader.loadImageSync(uri, options);
			// loadImageSync gives null on failure, and that case is replaced by the decoded
			// default resource.
			if(bitmap == null) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), defaultImage);
			}
		}
		else {
			bitmap = BitmapFactory.decodeResource(context.getResources(), defaultImage);
		}
		
		return bitmap;
	}
	
	/**
	 * 显示远程图片
	 * 
	 * @param context
	 * @param uri
	 * @param imageView
	 * @param defaultImage
	 */
	public static void display(Context context, String uri, ImageView imageView, int defaultImage) {
		// Alpha is applied before the null checks, so the fallback branch is dimmed by the theme
		// too.
		filterImage(imageView);
		
		if(uri != null && !"".equals(uri) && context != null && imageView != null) {
			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
			
			ImageLoader imageLoader = ImageLoader.getInstance();
			if(!imageloaderIsInited) {
				imageLoader.init(config);
				imageloaderIsInited = true;
			}
			
			
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnFail(defaultImage) 	// resource or drawable
				.showImageForEmptyUri(defaultImage)	// resource or drawable
				.showImageOnFail(defaultImage)	// resource or drawable
				.showImageOnLoading(defaultImage)
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
			
			
			
			// A GIF address in a GifImageView bypasses ImageLoader and goes to GifCache; every
			// other case, including a .gif in a plain ImageView, uses ImageLoader.
			if(isDisplayGif(uri, imageView)) {
				displayGifImage(context, uri, (GifImageView)imageView, defaultImage);
			}else {
					imageLoader.displayImage(uri, imageView, options);
			}
			
			
		} else {
			// The fallback sets the view background, not its image, to R.drawable.default_image
			// whatever defaultImage was passed.
			if (imageView != null) {
				imageView.setBackgroundResource(R.drawable.default_image);
			}
		}
	}
	
	
	public static boolean isDisplayGif(String uri, ImageView imageView){
		filterImage(imageView);
		// Only a suffix check: "a.gif" and "b.GIF" match, while "a.Gif" or an address with text
		// after the extension do not, and the length test rejects "gif" itself. It also applies
		// the theme alpha as a side effect.
		return imageView != null && (imageView instanceof GifImageView) && Tookit.isCorrect(uri) && uri.length() > 3 && (uri.endsWith("gif") || uri.endsWith("GIF"));
	}
	
	public static void displayGifImage(Context context,String gifPath, GifImageView  gifImageView,int defaultImage){
		filterImage(gifImageView);
		// Decoding and display are delegated to the GifCache obtained from the context, along with
		// the path and fallback image.
		GifCache gifCache = GifCache.get(context);
		gifCache.display(gifPath, gifImageView,defaultImage);
	}
	
	public static void displayGifImage(Context context,int rawId, GifImageView  gifImageView,int defaultImage){
		filterImage(gifImageView);
		GifCache gifCache = GifCache.get(context);
		gifCache.display(context,rawId, gifImageView,defaultImage);
	}
	
	/**
	 * Makes the same calls as the raw-id overload of displayGifImage above.
	 */
	public static void displayRESGifImage(Context context,int rawId, GifImageView  gifImageView,int defaultImage){
		filterImage(gifImageView);
		GifCache gifCache = GifCache.get(context);
		gifCache.display(context,rawId, gifImageView,defaultImage);
	}

	/**
	 * 显示资源图片
	 * 
	 * @param context
	 * @param imageView
	 * @param rawId
	 * @param defaultImage
	 */
	public static void displayImage(Context context, GifImageView imageView, int rawId, int defaultImage) {
		filterImage(imageView);
		GifCache gifCache = GifCache.get(context);
		// The view comes before the id here, which selects a different GifCache.display overload
		// from the raw-id calls above.
		gifCache.display(context, imageView, rawId, defaultImage);
	}
	
	/**
	 * 显示本地图片
	 * 
	 * @param context
	 * @param path
	 * @param imageView
	 */
	public static void displayFromSDCard(Context context, String path, ImageView imageView) {
		displayFromSDCard(context, path, imageView, R.drawable.default_image);
	}
	
	/**
	 * 显示本地RAW图片
	 * 
	 * @param context
	 * @param raw
	 * @param imageView
	 */
	public static void displayGIFFromRAW(Context context, int raw, ImageView imageView) {
		displayGIFFromRAW(context, raw, imageView, R.drawable.default_image);
	}
	/**
	 * 显示本地RAW图片
	 * 
	 * @param context
	 * @param raw
	 * @param imageView
	 * @param defaultImage
	 */
	private static void displayGIFFromRAW(Context context, int raw, ImageView imageView, int defaultImage) {
		// The cast requires the view to be a GifImageView, or a ClassCastException is thrown; the
		// fallback passed on is R.drawable.default_image.
		displayGifImage(context, raw, (GifImageView)imageView, R.drawable.default_image);
	}
	
	/**
	 * 显示本地RES图片
	 * 
	 * @param context
	 * @param raw
	 * @param imageView
	 */
	public static void displayGIFFromRES(Context context, int raw, ImageView imageView) {
		displayGIFFromRES(context, raw, imageView, R.drawable.default_image);
	}
	/**
	 * 显示本地RES图片
	 * 
	 * @param context
	 * @param raw
	 * @param imageView
	 * @param defaultImage
	 */
	private static void displayGIFFromRES(Context context, int raw, ImageView imageView, int defaultImage) {
		// The view must be a GifImageView because of the cast; the fallback passed on is
		// R.drawable.default_image.
		displayRESGifImage(context, raw, (GifImageView)imageView, R.drawable.default_image);
	}
	
	/**
	 * 显示本地RES图片
	 * 
	 * @param context
	 * @param raw
	 * @param imageView
	 */
	public static void displayFromRES(Context context, int raw, ImageView imageView) {
		displayFromRES(context, raw, imageView, R.drawable.default_image);
	}
	/**
	 * 显示本地RES图片
	 * 
	 * @param context
	 * @param raw
	 * @param imageView
	 * @param defaultImage
	 */
	private static void displayFromRES(Context context, int raw, ImageView imageView, int defaultImage) {
		// The view must be a GifImageView because of the cast; display goes through displayImage
		// and GifCache.
		displayImage(context, (GifImageView)imageView, raw, R.drawable.default_image);
	}
	
	/**
	 * 显示本地图片
	 * 
	 * @param context
	 * @param path
	 * @param imageView
	 */
	public static void displayFromSDCardWidthOnly(Context context, String path, ImageView imageView) {
		// A null or empty path does nothing; there is no placeholder, and EXACTLY_STRETCHED lets
		// the image scale up to the view's size, unlike the EXACTLY used elsewhere.
		if (!TextUtils.isEmpty(path)) {
			String uri = path2Uri(path);
			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
			ImageLoader imageLoader = ImageLoader.getInstance();
			if(!imageloaderIsInited) {
				imageLoader.init(config);
				imageloaderIsInited = true;
			}

			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

			if(isDisplayGif(uri, imageView)) {
				displayGifImage(context, uri, (GifImageView)imageView, R.drawable.default_image);
			}else {
				imageLoader.displayImage(uri, imageView, options);
			}
			
		}

	}

	/**
	 * 显示本地图片
	 * 
	 * @param context
	 * @param path
	 * @param imageView
	 * @param defaultImage
	 */
	public static void displayFromSDCard(Context context, String path, ImageView imageView, int defaultImage) {
		filterImage(imageView);
		
		// An empty path skips everything, including the default background set in the inner else.
		if (!TextUtils.isEmpty(path)) {
			String uri = path2Uri(path);
			if (uri != null && !"".equals(uri) && context != null && imageView != null) {
				ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
				ImageLoader imageLoader = ImageLoader.getInstance();
				if(!imageloaderIsInited) {
					imageLoader.init(config);
					imageloaderIsInited = true;
				}

				DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(defaultImage)
						.showImageForEmptyUri(defaultImage).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
						.cacheOnDisc(true).build();
				
				if(isDisplayGif(uri, imageView)) {
					displayGifImage(context, uri, (GifImageView)imageView, defaultImage);
				}else {
					imageLoader.displayImage(uri, imageView, options);
				}
				
			} else {
				if (imageView != null) {
					imageView.setBackgroundResource(R.drawable.default_image);
				}
			}
		}
	}
	
	/**
	 * 加载图片
	 * 
	 * @param context
	 * @param uri
	 * @param listener
	 */
	public static void loadImage(Context context, String uri, ImageLoadingListener listener) {
		
		// The result goes only to listener; a null or empty uri returns without calling it.
		if(uri != null && !"".equals(uri)) {
			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
			
			ImageLoader imageLoader = ImageLoader.getInstance();
			if(!imageloaderIsInited) {
				imageLoader.init(config);
				imageloaderIsInited = true;
			}

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.imageScaleType(ImageScaleType.EXACTLY)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.build();
			
			imageLoader.loadImage(uri, options, listener);
		}
	}
	
	
	public static int calculateImageHeight(int viewWidth, int w, int h) {
		int viewHeight = 0;
		// Multiplying before dividing keeps integer precision: viewWidth 720, w 1080, h 1620 gives
		// 720*1620/1080 = 1080, then minus 5 gives 1075. A w of zero throws ArithmeticException.
		viewHeight = viewWidth * h / w;
		viewHeight -= 5;
		return viewHeight;
	}
	
	/**
	 * 把本地路径转位file协议的uri
	 * @param path 本地路径
	 * @return file协议的uri 
	 */
	public static String path2Uri(String path) {
		return "file://" + path;
	}
	
	/**
	 * 把file协议的uri 转成 本地路径
	 * @param uri file协议的uri
	 * @return 本地路径
	 */
	public static String Uri2path(String uri) {
		return uri.substring("file://".length());
	}
	
	/**
	 * 显示远程图片
	 * 
	 * @param context
	 * @param uri
	 * @param imageView
	 * @param defaultImage
	 */
	public static void displayWidthOnly(Context context, String uri, ImageView imageView, int defaultImage) {
		filterImage(imageView);
		
		// There is no GIF branch here: every uri goes to ImageLoader.
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageloaderIsInited) {
			imageLoader.init(config);
			imageloaderIsInited = true;
		}

		DisplayImageOptions options = null;
		// A defaultImage of 0 or less means no placeholder, and in that case the memory and disk
		// caches are also left off.
		if(defaultImage > 0) {
			options = new DisplayImageOptions.Builder()
				.showImageOnFail(defaultImage) 	// resource or drawable
				.showImageForEmptyUri(defaultImage)	// resource or drawable
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.build();
		}
		else {
			options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.build();
		}
		imageLoader.displayImage(uri, imageView, options);
	}
	

	/**
	 * 通知媒体扫描器扫描文件, 刷新相册
	 * 
	 * @param context
	 * @param file
	 */
	public static void refreshAlbum(Context context, File file) {
		Uri albumUri = Uri.fromFile(file);
		// The broadcast asks the media scanner to index this single file so that gallery apps list
		// it.
		Intent darkenScrnIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, albumUri);
		context.sendBroadcast(darkenScrnIntent);
	}

	/**
	 * 通知媒体扫描器扫描文件, 刷新相册
	 * 
	 * @param context
	 * @param fileName
	 */
	public static void refreshAlbum(Context context, String fileName) {
		File file = new File(fileName);
		Uri albumUri = Uri.fromFile(file);
		Intent darkenScrnIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, albumUri);
		context.sendBroadcast(darkenScrnIntent);
	}

	/**
	 * 通知媒体扫描器扫描文件, 刷新视频
	 * 
	 * @param context
	 * @param file
	 */
	public static void refreshVideo(Context context, File file) {
		Uri uri = Uri.fromFile(file);
		// Sends the same broadcast as refreshAlbum; the two methods differ only by name.
		context.sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
	}

	/**
	 * 通知媒体扫描器扫描文件, 刷新视频
	 * 
	 * @param context
	 * @param fileName
	 */
	public static void refreshVideo(Context context, String fileName) {
		File file = new File(fileName);
		Uri uri = Uri.fromFile(file);
		context.sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
	}
	
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	public static void showToast(Context context, int resId) {
		// resId must name a string resource, or getString throws Resources.NotFoundException.
		String msg = context.getResources().getString(resId);
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	public static void showToast(Context context, int resId, int duration) {
		String msg = context.getResources().getString(resId);
		// duration is passed through unchanged, normally Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
		Toast.makeText(context, msg, duration).show();
	}
	
	/**
	 * 隐藏键盘
	 * @param activity  用哪个activity做参数就隐藏哪个窗口的键盘
	 */
	public static void hideKeyboard(Activity activity) {
		if(activity != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
			View focus = activity.getCurrentFocus();
			// Without a focused view there is no window token to hide from, so the call is
			// skipped.
			if(focus != null) {
				imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	/**
	 * 显示键盘
	 * @param activity  用哪个activity做参数就显示哪个窗口的键盘
	 * @param textField  获取焦点的输入框
	 */
	@SuppressWarnings("deprecation")
	public static void showKeyboard(Activity activity, EditText textField) {
		textField.setFocusable(true);
		// Focus is requested before showSoftInput so that the keyboard attaches to textField.
		textField.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		inputManager.showSoftInput(textField, InputMethodManager.SHOW_FORCED);
		inputManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	

	

	/**
	 * 重新设置ListView的高度
	 * @param listView 
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的适配器
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes an UNSPECIFIED spec in both directions, so each item reports
			// its natural height regardless of the list's width; text that would wrap at the real
			// width may be measured shorter.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between items, hence count minus 1, and Math.max keeps an empty
		// adapter at zero dividers; 3 items of 100px with 2px dividers give 300 + 2*2 = 304.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/** 
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
     */  
    public static int dip2px(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // Adding 0.5 before the cast rounds to the nearest integer: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so 5.
        return (int) (dpValue * scale + 0.5f);  
    }  
  
    /** 
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
     */  
    public static int px2dip(Context context, float pxValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // The same rounding applies: 5px at density 1.5 is 3.33 + 0.5 = 3.83, which truncates to
        // 3.
        return (int) (pxValue / scale + 0.5f);  
    }
    
    /** 
	 * 得到应用程序版本名称
	 * @param context 
	 * @return 版本名称
	 */  
	public static String getVersionName(Context context) {
		PackageManager manager = context.getPackageManager();
		// The empty string is returned when the package lookup fails.
		String versionName = "";
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}  
	
	public static String getPhoneInfo() {
		// Brand, board and release version, so release "4.4" yields "<brand> <board>(v4.4)".
		String phoneinfo = Build.BRAND + " " + Build.BOARD 
		+ "(v" + Build.VERSION.RELEASE + ")";
		return phoneinfo;
	}
	
	/**
	 * 获取手机的IMEI号
	 * 
	 * @return
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Needs the READ_PHONE_STATE permission, and may return null when no device id is
		// available.
		return tm.getDeviceId();
	}

	/**
	 * 由AndroidManifest提取信息
	 * 
	 * @param context
	 * @param metaKey
	 * @return
	 */
	public static String getMetaValue(Context context, String metaKey) {
		Bundle metaData = null;
		String apiKey = null;
		// Returns null for a null context or key, a missing meta-data block or key, or a failed
		// package lookup.
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				apiKey = metaData.getString(metaKey);
			}
		} catch (NameNotFoundException e) {
		}
		return apiKey;
	}
	
	
	public static boolean isCorrect(String str) {
		// Gives the negation of Validate.isEmpty.
		return str != null && !"".equals(str);
	}
	
	public static boolean isCorrect(List list) {
		// Takes a raw List and is true only for a non-null list with at least one element.
		return list != null && list.size() > 0;
	}
	
	
	
	public static void event(Context context, String event) {
		// Forwards the event id to MobclickAgent.onEvent unchanged.
		MobclickAgent.onEvent(context, event);
	}
	
	public static final boolean isScreenLocked(Context c) {
		KeyguardManager mKeyguardManager = (KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE); 
		// True while the keyguard restricts input, that is while the lock screen is showing.
		return mKeyguardManager.inKeyguardRestrictedInputMode();
	}
	
	public static boolean isApplicationBroughtToBackground(final Context context) {
	    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    // Only the top task is requested; the result is true when its top activity belongs to
	    // another package, and an empty list gives false.
	    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	    if (!tasks.isEmpty()) {
	        ComponentName topActivity = tasks.get(0).topActivity;
	        if (!topActivity.getPackageName().equals(context.getPackageName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
	public static boolean runCommand(String cmd) {
		Process process = null;
		try {
			// The string is split on whitespace into arguments; the exit code is not read, so true
			// means only that the command started and finished without an exception.
			process = Runtime.getRuntime().exec(cmd);
			process.waitFor();
		} catch (Exception e) {
			return false;
		}
		finally {
			try {
				process.destroy();
			}
			catch(Exception ex) {
				
			}
		}
		return true;
	}
	
	/**
	 * 祖宗容器
	 * @param context
	 * @return
	 */
	public static View getRootView(Activity context)
	{
	    // android.R.id.content holds the activity's content, so child 0 is the view given to
	    // setContentView; before that call there is no child and null is returned.
	    return ((ViewGroup)context.findViewById(android.R.id.content)).getChildAt(0);
	}
	
	
	public static void openApkFile(Context context, String apkFilePath) {
		if(Tookit.isCorrect(apkFilePath)) {
			File file = new File(apkFilePath);
			// Only an existing regular file is offered; directories and missing paths are ignored
			// without notice.
			if(file != null && file.exists() && file.isFile()) {
				Intent intent = new Intent();
				// FLAG_ACTIVITY_NEW_TASK allows this to be started from a context that is not an
				// activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(android.content.Intent.ACTION_VIEW);
				// The package-archive MIME type routes the intent to the system installer.
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				context.startActivity(intent);
			}
		}
	}
	
	public static int parseInt(String str) {
		int value = 0;
		// Null, empty or unparsable text yields 0, so a result of 0 cannot be told apart from a
		// failure: "12" gives 12 and "12a" gives 0.
		if(!TextUtils.isEmpty(str)) {
			try {
				value = Integer.parseInt(str);
			}
			catch(NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return value;
	}
	
	public static int toInt(Integer value) {
		int ret = 0;
		// Unboxes the value, mapping null to 0.
		if(value != null) ret = value;
		return ret;
	}
}
