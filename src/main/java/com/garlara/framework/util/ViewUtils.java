package com.garlara.framework.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * 视图工具
 */
public class ViewUtils {

	public static int dip2px(Context context, float dp) {
		return DisplayUtil.dip2px(context, dp);
	}

	public static void hideSoftInput(Activity activity) {
		Tookit.hideKeyboard(activity);
	}

	public static void loadImage(Context context, String url, ImageView imageView) {
		ImageUtils.displayImage(context, url, imageView);
	}
}
