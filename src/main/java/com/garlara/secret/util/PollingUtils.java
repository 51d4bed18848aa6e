package com.garlara.secret.util;

import android.content.Context;

import com.garlara.framework.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 轮询时间
 */
public class PollingUtils {

	public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	// 爆料请求的时间参数；没有时间时为空串
	public static String formatHotspotPollingTime(Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
	}

	// 上次轮询取到的最后一条消息时间
	public static String getLastPollingTime(Context context) {
		return PreferenceHelper.getString3(context, PreferenceHelper.LAST_POLLING_TIME_FLAG, "");
	}

	public static void setLastPollingTime(Context context, String time) {
		PreferenceHelper.putString3(context, PreferenceHelper.LAST_POLLING_TIME_FLAG, time);
	}
}
