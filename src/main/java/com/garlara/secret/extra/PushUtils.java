package com.garlara.secret.extra;

import android.content.Context;

/**
 * 推送标签（旧接口），与 PushHelper 相同
 */
public class PushUtils {

	public static void setTag(Context context, String tag) {
		PushHelper.addTag(context, tag);
	}

	public static void removeTag(Context context, String tag) {
		PushHelper.removeTag(context, tag);
	}

	public static void startPush(Context context) {
		PushHelper.initPush(context);
	}
}
