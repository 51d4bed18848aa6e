/*
 * Static helpers that mostly show images in ImageViews through the Universal Image Loader
 * singleton, with GIF targets routed to GifLoader and empty avatar URLs turned into text initials.
 * Display methods first apply the theme alpha, then choose one of three outcomes: a placeholder
 * resource, the GIF path (a GifImageView with a gif URL), or the loader with caching options. Most
 * of them initialise the singleton once with a default configuration, guarded by the shared
 * initialized flag. A lazily built bitmap LRU cache lives beside them, along with keyboard,
 * media-scan, manifest metadata, parsing and device helpers.
 */
package com.garlara.framework.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.image.GifLoader;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.R;
import com.garlara.secret.RecommendActivity;
import com.garlara.secret.api.UserSession;
import com.garlara.view.rounded.AvatarView;
import com.garlara.view.toast.IlunToast;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class ImageUtils {
	/**
	 * Tracks only initialisation done by this class; displayScaledImage checks the loader's own
	 * isInited instead and never sets this flag.
	 */
	public static boolean initialized;

	static {
		ImageUtils.initialized = false;
	}

	public ImageUtils() {
		super();
	}

	/**
	 * A themeMode of 1 dims the view to 0.8 alpha, and any other value restores full opacity; a
	 * null view is ignored.
	 */
	public static void applyThemeAlpha(final ImageView imageView) {
		if (imageView != null) {
			if (UserSession.themeMode == 1) {
				imageView.setAlpha(0.8f);
			} else {
				imageView.setAlpha(1.0f);
			}
		}
	}

	/**
	 * The color argument only selects between two fixed colours: 0 picks the first, and any other
	 * value picks the second, so the caller's value never reaches the avatar.
	 */
	public static void loadAvatarOrImage(final Context context, final String url, final ImageView imageView,
			final String text, int color, final float text_font_size) {
		if (color == 0) {
			color = 0xFFFF8585;
		} else {
			color = 0xFF4A90E2;
		}
		displayImageOrAvatar(context, url, imageView, text, color, text_font_size);
	}

	/**
	 * An empty url on an AvatarView with text draws initials; an empty url otherwise ends in the
	 * placeholder; a non-empty url goes to displayAutoSource.
	 */
	public static void displayImageOrAvatar(final Context context, final String url, final ImageView imageView,
			final String text, final int color, final float text_font_size) {
		if (TextUtils.isEmpty(url)) {
			if (imageView instanceof AvatarView && !TextUtils.isEmpty(text)) {
				final String abbrText = getInitials(text);
				((AvatarView) imageView).setTextAvatar(abbrText, color, text_font_size);
			} else {
				displayImage(context, url, imageView);
			}
		} else {
			displayAutoSource(context, url, imageView);
		}

	}

	/**
	 * For several words, takes the first character of each word until two are collected: "ab cd
	 * ef" gives "ac", and " ab" splits into an empty item and "ab" and gives "a". A single word
	 * keeps its first two characters: "hello" gives "he", and "x" stays "x".
	 */
	private static String getInitials(final String cText) {
		String text;
		if (cText.split("\\s+").length > 1) {
			final String[] strs = cText.split("\\s+");
			text = "";
			for (int i = 0; i < strs.length; i++) {
				if (!TextUtils.isEmpty(strs[i])) {
					text = text + strs[i].substring(0, 1);
				}
				if (text.length() >= 2) {
					break;
				}
			}
		} else {
			text = cText;
			if (text.length() >= 2) {
				text = text.substring(0, 2);
			}
		}
		return text;
	}

	public static void displayImage(final Context context, final String url, final ImageView imageView) {
		displayImageWithPlaceholder(context, url, imageView, R.drawable.default_image);
	}

	public static void displayAutoSource(final Context context, final String url, final ImageView imageView) {
		if (url.contains("http")) {
			displayImage(context, url, imageView);
		} else {
			displayImageDefault(context, url, imageView);
		}
	}

	/**
	 * A null or empty list shows the default image, and one URL shows a still image. Two or more
	 * URLs start one load per URL, each with its own AnimationFrameLoader over shared collections.
	 */
	public static void displayImageFrames(final Context context, final List<String> urls, final ImageView imageView) {
		if (urls == null || urls.size() == 0) {
			imageView.setImageResource(R.drawable.default_image);
		} else if (urls.size() == 1) {
			displayImage(context, urls.get(0), imageView);
		} else {
			final ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
			final ImageLoader imageLoader = ImageLoader.getInstance();
			if (!ImageUtils.initialized) {
				imageLoader.init(config);
				ImageUtils.initialized = true;
			}
			// These two collections are shared by every listener of this call, which lets the
			// callbacks detect when all loads have settled.
			final List failedUrls = new ArrayList();
			final Map loadedBitmaps = new HashMap();
			final Iterator<String> iterator = urls.iterator();
			while (iterator.hasNext()) {
				final String url = iterator.next();
				final AnimationFrameLoader listener = new AnimationFrameLoader(failedUrls, loadedBitmaps, urls,
						imageView);
				imageLoader.loadImage(url, listener);
			}
		}
	}

	/**
	 * Blocks the calling thread until the loader returns. Returns null without a context, and
	 * decodes defaultRid for an empty url or when the loader yields no bitmap, so with a context
	 * the caller gets a bitmap whenever defaultRid decodes.
	 */
	public static Bitmap loadBitmapSync(final Context context, final String url, final int defaultRid) {
		Bitmap bitmap = null;
		// With no context there are no resources to read, so the result stays null.
		if (context == null) {
			bitmap = null;
		} else if (url == null || "".equals(url)) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), defaultRid);
		} else {
			final ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
			final ImageLoader imageLoader = ImageLoader.getInstance();
			if (!ImageUtils.initialized) {
				imageLoader.init(config);
				ImageUtils.initialized = true;
			}
			final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(defaultRid)
					.showImageForEmptyUri(defaultRid).showImageOnFail(defaultRid).showImageOnLoading(defaultRid)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisc(true).build();
			bitmap = imageLoader.loadImageSync(url, options);
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), defaultRid);
			}
		}
		return bitmap;
	}

	/**
	 * Steps run in this order: alpha, loader initialisation, then the url and null checks. With a
	 * non-empty url but no context, the view's background gets the fixed default image rather than
	 * defaultRid.
	 */
	public static void displayImageWithPlaceholder(final Context context, final String url, final ImageView imageView,
			final int defaultRid) {
		applyThemeAlpha(imageView);
		final ImageLoader imageLoader = ImageLoader.getInstance();
		if (!ImageUtils.initialized) {
			final ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
			imageLoader.init(config);
			ImageUtils.initialized = true;
		}
		if (TextUtils.isEmpty(url)) {
			imageView.setImageResource(defaultRid);
		} else if (context == null || imageView == null) {
			if (imageView != null) {
				imageView.setBackgroundResource(R.drawable.default_image);
			}
		} else {
			final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(defaultRid)
					.showImageForEmptyUri(defaultRid).showImageOnLoading(defaultRid)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisc(true).build();
			// The GIF path skips the loader options; GifLoader receives defaultRid directly.
			if (isGifSource(url, imageView)) {
				displayGif(context, url, (GifImageView) imageView, defaultRid);
			} else {
				imageLoader.displayImage(url, imageView, options);
			}
		}
	}

	/**
	 * Unlike the other display methods, this one has no GIF path and passes no display options, so
	 * the configuration's defaults apply.
	 */
	public static void displayScaledImage(final Context context, final String url, final ImageView imageView,
			final int defaultRid) {
		applyThemeAlpha(imageView);
		if (TextUtils.isEmpty(url)) {
			imageView.setImageResource(defaultRid);
		} else if (url == null || "".equals(url) || context == null || imageView == null) {
			if (imageView != null) {
				imageView.setBackgroundResource(R.drawable.default_image);
			}
		} else {
			// The view's existing layout params are replaced with plain ViewGroup.LayoutParams
			// (match parent width, wrap content height), which drops parent-specific settings such
			// as margins.
			final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
			params.height = -2;
			params.width = -1;
			imageView.setLayoutParams(params);
			// Configures an age-limited disk cache in the app cache directory, but only if nothing
			// has initialised the singleton yet; otherwise the existing configuration is kept.
			if (!ImageLoader.getInstance().isInited()) {
				final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
						.diskCache(new LimitedAgeDiskCache(context.getCacheDir(), 614400L))
						.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheOnDisk(true).build())
						.build();
				ImageLoader.getInstance().init(config);
			}
			ImageLoader.getInstance().displayImage(url, imageView);
		}
	}

	/**
	 * Also applies the theme alpha as a side effect. The check is case-sensitive beyond "gif" and
	 * "GIF": "a.gif" is true, "a.Gif" is false, and a plain View target is always false.
	 */
	public static boolean isGifSource(final String url, final ImageView imageview) {
		applyThemeAlpha(imageview);
		return imageview != null && imageview instanceof GifImageView && isNotEmpty(url) && url.length() > 3
				&& (url.endsWith("gif") || url.endsWith("GIF"));
	}

	/**
	 * A new GifLoader is created on each call.
	 */
	public static void displayGif(final Context context, final String url, final GifImageView imageView, final int rid) {
		applyThemeAlpha(imageView);
		final GifLoader gifLoader = GifLoader.create(context);
		gifLoader.display(url, imageView, rid);
	}

	/**
	 * Passes the resource id and defaultRid to GifLoader.showRawGif; displayGifFromResourceId
	 * below does the same.
	 */
	public static void displayGifFromResource(final Context context, final int rid, final GifImageView imageView,
			final int defaultRid) {
		applyThemeAlpha(imageView);
		final GifLoader gifLoader = GifLoader.create(context);
		gifLoader.showRawGif(context, rid, imageView, defaultRid);
	}

	public static void displayGifFromResourceId(final Context context, final int rid, final GifImageView imageView,
			final int defaultRid) {
		applyThemeAlpha(imageView);
		final GifLoader gifLoader = GifLoader.create(context);
		gifLoader.showRawGif(context, rid, imageView, defaultRid);
	}

	/**
	 * Unlike the raw variants, this calls showDrawable, whose arguments put the view before rid.
	 */
	public static void displayGifSized(final Context context, final GifImageView imageView, final int rid,
			final int defaultRid) {
		applyThemeAlpha(imageView);
		final GifLoader gifLoader = GifLoader.create(context);
		gifLoader.showDrawable(context, imageView, rid, defaultRid);
	}

	public static void displayImageDefault(final Context context, final String url, final ImageView imageView) {
		displayImageWithFallback(context, url, imageView, R.drawable.default_image);
	}

	public static void displayResourceImage(final Context context, final int rid, final ImageView imageView) {
		displayResourceImageDefault(context, rid, imageView, R.drawable.default_image);
	}

	/**
	 * The cast requires the view to be a GifImageView; any other ImageView throws
	 * ClassCastException.
	 */
	private static void displayResourceImageDefault(final Context context, final int rid, final ImageView imageView,
			final int defaultRid) {
		displayGifFromResource(context, rid, (GifImageView) imageView, R.drawable.default_image);
	}

	public static void displayResourceGif(final Context context, final int rid, final ImageView imageView) {
		displayResourceGifDefault(context, rid, imageView, R.drawable.default_image);
	}

	private static void displayResourceGifDefault(final Context context, final int rid, final ImageView imageView,
			final int defaultRid) {
		displayGifFromResourceId(context, rid, (GifImageView) imageView, R.drawable.default_image);
	}

	public static void displayResourceImageStretched(final Context context, final int rid, final ImageView imageView) {
		displayResourceImageStretchedDefault(context, rid, imageView, R.drawable.default_image);
	}

	/**
	 * The cast requires a GifImageView, and the fixed default image is what reaches GifLoader.
	 */
	private static void displayResourceImageStretchedDefault(final Context context, final int rid,
			final ImageView imageView, final int defaultRid) {
		displayGifSized(context, (GifImageView) imageView, rid, R.drawable.default_image);
	}

	public static void displayImageStretched(final Context context, final String url, final ImageView imageView) {
		if (!TextUtils.isEmpty(url)) {
			final String uri = toFileUri(url);
			final ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
			final ImageLoader imageLoader = ImageLoader.getInstance();
			if (!ImageUtils.initialized) {
				imageLoader.init(config);
				ImageUtils.initialized = true;
			}
			final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
			if (isGifSource(uri, imageView)) {
				displayGif(context, uri, (GifImageView) imageView, R.drawable.default_image);
			} else {
				imageLoader.displayImage(uri, imageView, options);
			}
		}
	}

	/**
	 * An empty url leaves the view untouched. Otherwise the prefixed uri is never empty, so the
	 * background fallback below triggers only for a null context or view.
	 */
	public static void displayImageWithFallback(final Context context, final String url, final ImageView imageView,
			final int defaultRid) {
		applyThemeAlpha(imageView);
		if (!TextUtils.isEmpty(url)) {
			final String uri = toFileUri(url);
			if (uri == null || "".equals(uri) || context == null || imageView == null) {
				if (imageView != null) {
					imageView.setBackgroundResource(R.drawable.default_image);
				}
			} else {
				final ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
				final ImageLoader imageLoader = ImageLoader.getInstance();
				if (!ImageUtils.initialized) {
					imageLoader.init(config);
					ImageUtils.initialized = true;
				}
				final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(defaultRid)
						.showImageForEmptyUri(defaultRid).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
						.cacheOnDisc(true).build();
				if (isGifSource(uri, imageView)) {
					displayGif(context, uri, (GifImageView) imageView, defaultRid);
				} else {
					imageLoader.displayImage(uri, imageView, options);
				}
			}
		}
	}

	/**
	 * Loads without a view and reports through listener. A null or empty url starts nothing, so
	 * the listener is never called.
	 */
	public static void loadImageWithListener(final Context context, final String url,
			final ImageLoadingListener listener) {
		if (url != null && !"".equals(url)) {
			final ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
			final ImageLoader imageLoader = ImageLoader.getInstance();
			if (!ImageUtils.initialized) {
				imageLoader.init(config);
				ImageUtils.initialized = true;
			}
			final DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
					.cacheInMemory(true).cacheOnDisc(true).build();
			imageLoader.loadImage(url, options, listener);
		}
	}

	/**
	 * Multiplies before dividing to keep integer precision: border 10, src 100, dest 250 gives
	 * 2500 / 100 - 5 = 20. A srcWidth of 0 throws ArithmeticException.
	 */
	public static int computeScaledValue(final int broderWidth, final int srcWidth, final int destWidth) {
		return destWidth * broderWidth / srcWidth - 5;
	}

	public static String toFileUri(final String url) {
		return "file://" + url;
	}

	public static String stripFileScheme(final String uri) {
		return uri.substring("file://".length());
	}

	public static void displayImageStretchedFallback(final Context context, final String url,
			final ImageView imageView, final int defaultRid) {
		applyThemeAlpha(imageView);
		final ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
		final ImageLoader imageLoader = ImageLoader.getInstance();
		if (!ImageUtils.initialized) {
			imageLoader.init(config);
			ImageUtils.initialized = true;
		}
		// A positive defaultRid gets fail and empty placeholders plus memory and disk caching;
		// zero or a negative value gets stretching only, with no placeholder and no caching.
		final DisplayImageOptions options = (defaultRid > 0)
				? new DisplayImageOptions.Builder().showImageOnFail(defaultRid).showImageForEmptyUri(defaultRid)
						.cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
						.build()
				: new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		imageLoader.displayImage(url, imageView, options);
	}

	/**
	 * Broadcasts a request for the media scanner to index one file; the three methods below send
	 * the same broadcast and differ only in how the Uri is built.
	 */
	public static void scanMediaFile(final Context context, final File file) {
		final Uri uri = Uri.fromFile(file);
		final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
		context.sendBroadcast(intent);
	}

	public static void scanMediaPath(final Context context, final String path) {
		final Uri uri = Uri.fromFile(new File(path));
		final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
		context.sendBroadcast(intent);
	}

	public static void notifyMediaScannerFile(final Context context, final File file) {
		final Uri uri = Uri.fromFile(file);
		final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
		context.sendBroadcast(intent);
	}

	public static void notifyMediaScannerPath(final Context context, final String path) {
		final Uri uri = Uri.fromFile(new File(path));
		final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
		context.sendBroadcast(intent);
	}

	public static void showToast(final Context context, final String msg) {
		new IlunToast(context).show(msg);
	}

	public static void showResourceToast(final Context context, final int resid) {
		context.getResources().getString(resid);
		new IlunToast(context).show(resid);
	}

	public static void showResourceToastWithOffset(final Context context, final int resid, final int offset) {
		context.getResources().getString(resid);
		new IlunToast(context).show(resid);
	}

	/**
	 * Does nothing for a null or finishing activity. With a focused view it hides the keyboard
	 * from that view's window; with no focus it falls back to toggling the soft input.
	 */
	public static void hideKeyboardForActivity(final Activity context) {
		if (context != null && !context.isFinishing()) {
			final InputMethodManager manager = (InputMethodManager) context.getSystemService("input_method");
			final View currentFocus = context.getCurrentFocus();
			if (currentFocus != null) {
				manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
			} else {
				manager.toggleSoftInput(0, 2);
			}
		}
	}

	public static void hideKeyboardForView(final Context context, final View view) {
		if (context != null && view != null) {
			final InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Focus is requested first so that showSoftInput targets this EditText.
	 */
	public static void showKeyboard(final Activity activity, final EditText editText) {
		editText.setFocusable(true);
		editText.requestFocus();
		final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
		inputMethodManager.showSoftInput(editText, 2);
		inputMethodManager.toggleSoftInput(2, 1);
	}

	/**
	 * Sizes a ListView to show every item at once, for example inside a scrolling parent. With 3
	 * items of 100 px and a 2 px divider, the height is 300 + 2 × 2 = 304. A null adapter leaves
	 * the height unchanged.
	 */
	public static void setListViewHeightByChildren(final ListView listView) {
		final ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0, len = listAdapter.getCount(); i < len; ++i) {
				// A fresh view is built for each position (no recycled view is passed), so
				// adapters that are costly to inflate make this call slow.
				final View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			final ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Adds one divider between each pair of items; an empty adapter adds none.
			params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
			listView.setLayoutParams(params);
		}
	}

	/**
	 * The + 0.5 rounds to the nearest pixel for positive values: 3 dp at density 1.5 gives 4.5 +
	 * 0.5 = 5, and 10 dp gives 15.5 and truncates to 15.
	 */
	public static int dpToPx(final Context context, final float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int pxToDp(final Context context, final float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Returns an empty string when the package lookup fails.
	 */
	public static String getVersionName(final Context context) {
		final PackageManager manager = context.getPackageManager();
		String name = "";
		try {
			final PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			name = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * The result has the form "BRAND BOARD(vRELEASE)".
	 */
	public static String getDeviceInfo() {
		return Build.BRAND + " " + Build.BOARD + "(v" + Build.VERSION.RELEASE + ")";
	}

	public static String getDeviceId(final Context context) {
		final TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
		return manager.getDeviceId();
	}

	/**
	 * Reads a string from the application's manifest meta-data. Returns null for a null context or
	 * key, a missing bundle or key, or a failed package lookup.
	 */
	public static String getMetaDataString(final Context context, final String metaKey) {
		String devId = null;
		if (context != null && metaKey != null) {
			try {
				final ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						128);
				Bundle metaData = null;
				if (null != appInfo) {
					metaData = appInfo.metaData;
				}
				if (null != metaData) {
					devId = metaData.getString(metaKey);
				}
			} catch (PackageManager.NameNotFoundException e) {
				devId = null;
			}
		}
		return devId;
	}

	/**
	 * Returns 0 in the same cases where the string variant returns null, so a stored 0 cannot be
	 * told apart from a missing key.
	 */
	public static int getMetaDataInt(final Context context, final String metaKey) {
		int devId = 0;
		if (context != null && metaKey != null) {
			try {
				final ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						128);
				Bundle metaData = null;
				if (null != appInfo) {
					metaData = appInfo.metaData;
				}
				if (null != metaData) {
					devId = metaData.getInt(metaKey, 0);
				}
			} catch (PackageManager.NameNotFoundException e) {
				devId = 0;
			}
		}
		return devId;
	}

	public static boolean isNotEmpty(final String text) {
		return text != null && !"".equals(text);
	}

	public static boolean isListNotEmpty(final List listData) {
		return listData != null && listData.size() > 0;
	}

	public static void trackUmengEvent(final Context context, final String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}

	/**
	 * True while the keyguard restricts input.
	 */
	public static final boolean isKeyguardLocked(final Context context) {
		final KeyguardManager km = (KeyguardManager) context.getSystemService("keyguard");
		return km.inKeyguardRestrictedInputMode();
	}

	/**
	 * Compares the package of the top activity in the most recent task with this app's package. A
	 * null context and an empty task list both report foreground (false).
	 */
	public static boolean isAppInBackground(final Context context) {
		boolean isBackground;
		if (context == null) {
			isBackground = false;
		} else {
			final ActivityManager am = (ActivityManager) context.getSystemService("activity");
			final List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
			isBackground = (!taskList.isEmpty()
					&& !taskList.get(0).topActivity.getPackageName().equals(context.getPackageName()));
		}
		return isBackground;
	}

	/**
	 * Returns true once the process has started and been waited for, whatever its exit code. Any
	 * exception yields false. Failures in destroy, including proc still being null after exec
	 * threw, are swallowed.
	 */
	public static boolean execCommand(final String command) {
		boolean res = false;
		Process proc = null;
		try {
			proc = Runtime.getRuntime().exec(command);
			proc.waitFor();
			res = true;
		} catch (Exception e) {
		} finally {
			try {
				proc.destroy();
			} catch (Exception ignored) {
			}
		}
		return res;
	}

	/**
	 * Returns the first child of the ViewGroup found under that id. It throws ClassCastException
	 * if the view is not a ViewGroup, and returns null if it has no children.
	 */
	public static View getActivityContentView(final Activity activity) {
		final ViewGroup view = (ViewGroup) activity.findViewById(16908290);
		return view.getChildAt(0);
	}

	/**
	 * Starts the view intent with the package-archive MIME type only for an existing regular file;
	 * any other path does nothing.
	 */
	public static void installApk(final Context context, final String apkPath) {
		if (isNotEmpty(apkPath)) {
			final File apkfile = new File(apkPath);
			if (apkfile != null && apkfile.exists() && apkfile.isFile()) {
				final Intent i = new Intent();
				i.addFlags(268435456);
				i.setAction("android.intent.action.VIEW");
				i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
				context.startActivity(i);
			}
		}
	}

	/**
	 * Returns 0 for null, empty, non-numeric or out-of-range input, so "2147483648" gives 0, the
	 * same as "0".
	 */
	public static int parseIntSafe(final String intStr) {
		int result = 0;
		if (!TextUtils.isEmpty(intStr)) {
			try {
				result = Integer.parseInt(intStr);
			} catch (NumberFormatException unused) {
				unused.printStackTrace();
			}
		}
		return result;
	}

	public static long parseLongSafe(final String longStr) {
		long result = 0L;
		if (!TextUtils.isEmpty(longStr)) {
			try {
				result = Long.parseLong(longStr);
			} catch (NumberFormatException unused) {
				unused.printStackTrace();
			}
		}
		return result;
	}

	public static int unboxInt(final Integer integer) {
		return (integer != null) ? integer : 0;
	}

	/**
	 * resId is a theme attribute that is resolved against the theme. The TypedArray must be
	 * recycled after reading, and the drawable is read before that happens.
	 */
	public static Drawable getThemeDrawable(final Resources.Theme theme, final int resId) {
		final TypedArray ta = theme.obtainStyledAttributes(new int[] { resId });
		final Drawable drawable = ta.getDrawable(0);
		ta.recycle();
		return drawable;
	}

	/**
	 * A count of zero or less hides the view entirely rather than showing "0".
	 */
	public static void setCountText(@NonNull final TextView countText, final int number) {
		if (number > 0) {
			countText.setVisibility(View.VISIBLE);
			countText.setText(NumberParser.formatCount(number));
		} else {
			countText.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing when ActivityStack holds no home activity.
	 */
	public static void changeHomeBody(final int tab) {
		final HomeActivity homeActivity = ActivityStack.getHomeActivity();
		if (homeActivity != null) {
			homeActivity.changeBody(tab);
		}
	}

	public static void setRecommendTab(final int index) {
		final RecommendActivity nearByActivity = (RecommendActivity) ActivityStack.get("RecommendActivity");
		if (nearByActivity != null) {
			nearByActivity.setTab(index);
		}
	}

	/**
	 * Stays null until the first cacheBitmap call; clearMemoryCache sets it back to null.
	 */
	private static LruCache<String, Bitmap> memoryCache;

	/**
	 * maxMemory is in bytes, so dividing by 1024 gives kilobytes, the same unit BitmapMemoryCache
	 * uses for sizes. A 256 MB heap gives 262144 KB, and a fifteenth of that is a 17476 KB cache.
	 */
	private static void initMemoryCache() {
		final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024L);
		final int cacheSize = memClass / 15;
		if (memoryCache == null) {
			memoryCache = new BitmapMemoryCache(cacheSize);
		}

	}

	/**
	 * evictAll calls entryRemoved for each entry. Dropping the field afterwards makes the next
	 * cacheBitmap build a fresh cache sized from the heap at that moment.
	 */
	public static void clearMemoryCache() {
		if (memoryCache != null) {
			if (memoryCache.size() > 0) {
				Log.d("CacheUtils", "mMemoryCache.size() " + memoryCache.size());
				memoryCache.evictAll();
				Log.d("CacheUtils", "mMemoryCache.size()" + memoryCache.size());
			}
			memoryCache = null;
		}
	}

	public static synchronized void cacheBitmap(final String url, final Bitmap bitmap) {
		if (memoryCache == null) {
			initMemoryCache();
		}

		// An existing entry is never replaced: a second bitmap for a cached url is ignored until
		// the first one is evicted or removed.
		if (memoryCache.get(url) == null && url != null && bitmap != null) {
			memoryCache.put(url, bitmap);
		}
	}

	/**
	 * Returns null before any bitmap has been cached. A hit also marks the entry as most recently
	 * used.
	 */
	public static synchronized Bitmap getCachedBitmap(final String url) {
		if (memoryCache == null) {
			return null;
		}
		Bitmap bitmapInMem = memoryCache.get(url);
		if (url == null) {
			bitmapInMem = null;
		}
		return bitmapInMem;
	}

	public static synchronized void removeCachedBitmap(final String url) {
		if (url != null && memoryCache != null) {
			final Bitmap bm = memoryCache.remove(url);
			if (bm != null) {
				// The removed bitmap is recycled, so any caller still holding it must not draw it
				// afterwards.
				bm.recycle();
			}
		}
	}

	public static String colorToHex(final int colorValue) {
		String redHex = "";
		String greenHex = "";
		String blueHex = "";
		// Alpha is discarded, and each channel becomes two lowercase hex digits, zero-padded:
		// 0xFF0A0B0C gives "0a0b0c".
		final int red = (colorValue & 0xFF0000) >> 16;
		final int green = (colorValue & 0xFF00) >> 8;
		final int blue = colorValue & 0xFF;
		redHex = Integer.toHexString(red);
		if (redHex.length() == 1) {
			redHex = "0" + Integer.toHexString(red);
		} else {
			redHex = Integer.toHexString(red);
		}
		greenHex = Integer.toHexString(green);
		if (greenHex.length() == 1) {
			greenHex = "0" + Integer.toHexString(green);
		} else {
			greenHex = Integer.toHexString(green);
		}

		blueHex = Integer.toHexString(blue);
		if (blueHex.length() == 1) {
			blueHex = "0" + Integer.toHexString(blue);
		} else {
			blueHex = Integer.toHexString(blue);
		}
		return redHex + greenHex + blueHex;
	}

	/**
	 * Deletes only the loader's disk-cached file for the uri; the loader's memory cache and this
	 * class's LRU cache keep their entries.
	 */
	public static void removeFromDiskCache(final String uri) {
		DiskCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getDiskCache());
	}

	// ---------------------------------------------------------------- names other callers use

	public static void displayTextAvatar(Context context, String url, ImageView imageView, String text, int color,
			float textSize) {
		// These three aliases all go through loadAvatarOrImage, so their color argument is also
		// only a zero or non-zero selector.
		loadAvatarOrImage(context, url, imageView, text, color, textSize);
	}

	public static void loadAvatar(Context context, String url, ImageView imageView, String text, int color,
			float textSize) {
		loadAvatarOrImage(context, url, imageView, text, color, textSize);
	}

	// 当前时间戳，用于文件名
	public static String getTime() {
		// The result has fourteen digits at one-second resolution, so two calls within the same
		// second give the same name.
		return new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.CHINA).format(new java.util.Date());
	}

	public static boolean hasItems(List<?> list) {
		return list != null && !list.isEmpty();
	}

	public static void loadHeadImage(Context context, String url, ImageView imageView, String text, int color,
			float textSize) {
		loadAvatarOrImage(context, url, imageView, text, color, textSize);
	}

	public static int toInt(String text) {
		return NumberParser.parseInt(text);
	}

	public static void displayImageWithDefault(Context context, String url, ImageView imageView, int defaultRid) {
		displayImageWithFallback(context, url, imageView, defaultRid);
	}

	public static void loadImage(Context context, String url, ImageView imageView) {
		displayImage(context, url, imageView);
	}
}
