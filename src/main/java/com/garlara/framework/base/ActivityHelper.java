package com.garlara.framework.base;

import android.app.Activity;

/**
 * 页面状态
 */
public class ActivityHelper {

	// 页面仍在（未结束）
	public static boolean isRunning(Activity activity) {
		return DialogUtils.isActivityAlive(activity);
	}
}
