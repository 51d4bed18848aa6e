package com.garlara.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtil {

	private static DisplayMetrics metrics(Context context) {
		if (context == null) {
			return Resources.getSystem().getDisplayMetrics();
		}
		return context.getResources().getDisplayMetrics();
	}

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * metrics(context).density + 0.5f);
	}

	public static int dipToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	// 按系统的屏幕密度换算
	public static int dpToPx(float dpValue) {
		return dip2px(null, dpValue);
	}

	public static int dp2px(float dpValue) {
		return dip2px(null, dpValue);
	}

	public static int dpToPxDefault(int dpValue) {
		return dip2px(null, dpValue);
	}

	public static int pxToDp(Context context, float pxValue) {
		return (int) (pxValue / metrics(context).density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	public static Point getScreenSize(Context context) {
		Point point = new Point();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			Display display = wm.getDefaultDisplay();
			display.getSize(point);
		} else {
			point.set(getScreenWidth(context), getScreenHeight(context));
		}
		return point;
	}

	// 屏幕高宽比
	public static float getScreenRatio(Context context) {
		Point size = getScreenSize(context);
		int shorter = Math.min(size.x, size.y);
		int longer = Math.max(size.x, size.y);
		return shorter == 0 ? 0 : (float) longer / shorter;
	}

	public static int getStatusBarHeight(Context context) {
		if (context instanceof Activity) {
			Rect frame = new Rect();
			((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			if (frame.top > 0) {
				return frame.top;
			}
		}
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}

	// 标题栏高度：内容区顶部到状态栏底部的距离
	public static int getTitleBarHeight(Activity activity) {
		View content = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
		int top = content == null ? 0 : content.getTop();
		int statusBar = getStatusBarHeight(activity);
		return top > statusBar ? top - statusBar : top;
	}

	// 内容区高度
	public static int getActivityContentView(Activity activity) {
		View content = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
		if (content != null && content.getHeight() > 0) {
			return content.getHeight();
		}
		return getScreenHeight(activity) - getStatusBarHeight(activity);
	}

	// 高宽比小于16:9的屏幕
	public static boolean isShortScreen(Activity activity) {
		return getScreenRatio(activity) < 16f / 9f;
	}

	// 宽度不足480像素的屏幕
	public static boolean isSmallScreen(Activity activity) {
		return getScreenWidth(activity) < 480;
	}

	// 颜色资源的值
	public static int getColor(int colorRes) {
		return com.garlara.framework.base.BaseApplication.getInstance().getResources().getColor(colorRes);
	}

	public static int dp2px(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}
}
