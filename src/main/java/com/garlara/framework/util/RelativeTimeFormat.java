/*
 * Turns a past date into a short Chinese relative label measured against the current clock. The
 * label is just now, minutes, hours, yesterday, or an absolute date and time beyond two days. A
 * null date gives an empty string.
 */
package com.garlara.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具类
 */
public class RelativeTimeFormat {
	
	private static final long MINUTE_MILLIS = 60 * 1000;
	private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
	private static final long DAY_MILLIS = 24 * HOUR_MILLIS;
	private static final long WEEK_MILLIS = 7 * DAY_MILLIS;
	private static final String JUST_NOW_TEXT = "刚刚";
	private static final String SECONDS_AGO_TEXT = "秒前";
	private static final String MINUTES_AGO_TEXT = "分钟前";
	private static final String HOURS_AGO_TEXT = "小时前";
	private static final String DAYS_AGO_TEXT = "天前";
	private static final String MONTHS_AGO_TEXT = "月前";
	private static final String YEARS_AGO_TEXT = "年前";

	public static String formatRelative(Date date) {

		String relativeString = "";
		if (date == null) {
			relativeString = "";
		} else {
			Date now = new Date();
			// A future date gives a negative difference and so falls into the just-now branch.
			long diff = now.getTime() - date.getTime();
			if (diff < MINUTE_MILLIS) {
				// just now
				relativeString = JUST_NOW_TEXT;
			} else if (diff < 45 * MINUTE_MILLIS) {
				// minutes ago
				long minute = toMinutes(diff);
				minute = minute > 0 ? minute : 1;
				relativeString = minute + MINUTES_AGO_TEXT;
			} else if (diff < DAY_MILLIS) {
				// hours ago
				long hour = toHours(diff);
				// Between 45 and 60 minutes the hour count truncates to 0, so it is raised to 1.
				// For example, 50 minutes gives 1小时前, and 90 minutes (5,400,000 ms) also gives 1.
				hour = hour > 0 ? hour : 1;
				relativeString = hour + HOURS_AGO_TEXT;
			} else if (diff < 2 * DAY_MILLIS) {
				// for yesterday
				relativeString = "昨天";
			} else {
				// From 48 hours onward the exact date and time is shown, formatted in the device's
				// default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月dd日 HH:mm");
				relativeString = sdf.format(date);
			}
		}

		return relativeString;

	}

	/**
	 * Each conversion truncates, so partial units are dropped: 119 seconds counts as 1 minute.
	 */
	private static long toSeconds(long date) {
		return date / 1000L;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}

	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}

	private static long toYears(long date) {
		return toMonths(date) / 365L;
	}
}
