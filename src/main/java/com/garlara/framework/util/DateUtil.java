package com.garlara.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtil extends DateUtils {

	public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	public static String DateToStr(Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(PATTERN_DATE_TIME, Locale.CHINA).format(date);
	}

	// 取时间串的日期部分
	public static String DateToStr(String dateTime) {
		Date date = parseChatDate(dateTime);
		if (date == null) {
			return dateTime == null ? "" : dateTime;
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	public static String ConvertYearMonthDay(Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
	}

	public static String getTodayStringDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	public static Date parseChatDate(String text) {
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			return new SimpleDateFormat(PATTERN_DATE_TIME, Locale.CHINA).parse(text);
		} catch (ParseException exp) {
			try {
				return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
			} catch (ParseException exp2) {
				return null;
			}
		}
	}

	/**
	 * 会话列表时间：今天显示时分，昨天显示“昨天”，今年显示月日，更早显示年月日
	 */
	public static String formatChatDate(Date date) {
		if (date == null) {
			return "";
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		if (isSameDay(date, now.getTime())) {
			return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		}
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		if (isSameDay(date, yesterday.getTime())) {
			return "昨天";
		}
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	// 评论时间：一天内显示相对时间，否则显示月日时分
	public static String formatCommentDate(Date date) {
		if (date == null) {
			return "";
		}
		long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
		if (seconds >= 0 && seconds < SECONDS_PER_DAY) {
			return formatRelativeTime(seconds);
		}
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
	}

	public static String formatHotspotDate(Date date) {
		return formatCommentDate(date);
	}
}
