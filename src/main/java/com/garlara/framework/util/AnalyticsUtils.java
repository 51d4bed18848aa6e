package com.garlara.framework.util;

import android.content.Context;

/**
 * 统计事件
 */
public class AnalyticsUtils {

	public static void trackUmengEvent(Context context, String eventId) {
		ImageUtils.trackUmengEvent(context, eventId);
	}
}
