package com.garlara.secret.api;

import android.content.Context;
import android.text.TextUtils;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.entity.PollingShortMessage;
import com.garlara.secret.entity.ShortChatMessage;

import java.util.Date;

/**
 * 日期工具：框架的 DateUtils 加上消息轮询的时间戳
 */
public class DateUtils extends com.garlara.framework.util.DateUtils {

	/**
	 * The time to poll a tag from when it has none of its own: the last polling time stored, or
	 * now.
	 */
	public static String getDefaultMilliSecond(Context context) {
		String stored = PreferenceHelper.getString3(context, PreferenceHelper.LAST_POLLING_MILLIS, "");
		if (!TextUtils.isEmpty(stored)) {
			try {
				Long.parseLong(stored);
				return stored;
			} catch (NumberFormatException exp) {
				exp.printStackTrace();
			}
		}
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * The time the next poll continues from: the server's milliSecond when it sent one, else the
	 * newest message time; it is also stored as the last polling time.
	 */
	public static long getLatestTime(Context context, PollingShortMessage pollingMessage) {
		long latest = 0;
		if (pollingMessage != null && !TextUtils.isEmpty(pollingMessage.getMilliSecond())) {
			try {
				latest = Long.parseLong(pollingMessage.getMilliSecond());
			} catch (NumberFormatException exp) {
				exp.printStackTrace();
			}
		}
		if (latest <= 0 && pollingMessage != null && pollingMessage.getMessage() != null) {
			for (ShortChatMessage message : pollingMessage.getMessage()) {
				Date time = parseDateTimeLenient(message.getTime());
				if (time != null && time.getTime() > latest) {
					latest = time.getTime();
				}
			}
		}
		if (latest <= 0) {
			latest = System.currentTimeMillis();
		}
		PreferenceHelper.putString3(context, PreferenceHelper.LAST_POLLING_MILLIS, String.valueOf(latest));
		return latest;
	}
}
