package com.garlara.secret.api;

import android.content.Context;

import com.garlara.framework.util.PreferenceHelper;

/**
 * 引导页与提示是否已显示过（按当前用户记录）
 */
public class AppPrefs {

	private static final String GUIDE_PREFIX = "KEY_GUIDANCE_SHOWN_";
	private static final String TIP_PREFIX = "KEY_TIP_SHOWN_";

	private static String key(String prefix, String name) {
		return prefix + UserSession.getCurrentUserId() + "_" + name;
	}

	public static boolean isGuidanceShown(Context context, String name) {
		return PreferenceHelper.getBoolean3(context, key(GUIDE_PREFIX, name), false);
	}

	public static boolean isGuideShown(Context context, int name) {
		return isGuidanceShown(context, String.valueOf(name));
	}

	public static void markGuidanceShown(Context context, String name) {
		PreferenceHelper.putBoolean3(context, key(GUIDE_PREFIX, name), true);
	}

	public static void setGuidanceShown(Context context, String name) {
		markGuidanceShown(context, name);
	}

	public static boolean isTipShown(Context context, String name) {
		return PreferenceHelper.getBoolean3(context, key(TIP_PREFIX, name), false);
	}

	public static boolean isTipShown(Context context, int name) {
		return isTipShown(context, String.valueOf(name));
	}

	public static void markTipShown(Context context, String name) {
		PreferenceHelper.putBoolean3(context, key(TIP_PREFIX, name), true);
	}

	public static void setTipShown(Context context, String name) {
		markTipShown(context, name);
	}

	public static void markShown(Context context, String name) {
		markTipShown(context, name);
	}

	public static void setGuideShown(Context context, String name) {
		setGuidanceShown(context, name);
	}
}
