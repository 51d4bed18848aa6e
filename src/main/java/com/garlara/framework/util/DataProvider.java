package com.garlara.framework.util;

import android.content.Context;

/**
 * 偏好读写（旧接口），存于默认偏好
 */
public class DataProvider {

	public static void setEditor(Context context, String key, String value) {
		PreferenceHelper.putString3(context, key, value);
	}

	public static void setEditor(Context context, String key, int value) {
		PreferenceHelper.putInt3(context, key, value);
	}

	public static void setEditor(Context context, String key, boolean value) {
		PreferenceHelper.putBoolean3(context, key, value);
	}

	public static void setEditor(Context context, String key, Boolean value) {
		PreferenceHelper.putBoolean3(context, key, value);
	}

	public static String getSharedPreferences(Context context, String key, String defValue) {
		return PreferenceHelper.getString3(context, key, defValue);
	}

	public static int getSharedPreferences(Context context, String key, int defValue) {
		return PreferenceHelper.getInt3(context, key, defValue);
	}

	public static boolean getSharedPreferences(Context context, String key, boolean defValue) {
		return PreferenceHelper.getBoolean3(context, key, defValue);
	}
}
