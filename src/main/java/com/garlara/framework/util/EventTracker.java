package com.garlara.framework.util;

import android.content.Context;

/**
 * 统计事件（旧接口），与 AnalyticsUtils 相同
 */
public class EventTracker {

	public static void onEvent(Context context, String eventId) {
		AnalyticsUtils.trackUmengEvent(context, eventId);
	}
}
