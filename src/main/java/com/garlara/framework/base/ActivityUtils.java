package com.garlara.framework.base;

import android.app.Activity;
import android.content.Context;

/**
 * 页面状态
 */
public class ActivityUtils {

	// 上下文所属的页面仍在（不是页面的上下文视为在）
	public static boolean isAlive(Context context) {
		return !(context instanceof Activity) || DialogUtils.isActivityAlive((Activity) context);
	}
}
