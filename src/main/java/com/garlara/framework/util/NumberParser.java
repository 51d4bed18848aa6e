package com.garlara.framework.util;

import android.widget.EditText;

/**
 * 数字解析与格式化；无法解析时取0
 */
public class NumberParser {

	public static int parseInt(String text) {
		if (text == null) {
			return 0;
		}
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException exp) {
			return 0;
		}
	}

	public static int parseIntSafe(String text) {
		return parseInt(text);
	}

	public static int toInt(String text) {
		return parseInt(text);
	}

	// 长整型id截为int（用作通知id、请求码）
	public static int parseInt(long value) {
		return (int) value;
	}

	public static int toRequestCode(long value) {
		return (int) value;
	}

	public static long parseLong(String text) {
		if (text == null) {
			return 0;
		}
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException exp) {
			return 0;
		}
	}

	public static float parseFloat(EditText input) {
		if (input == null || input.getText() == null) {
			return 0;
		}
		try {
			return Float.parseFloat(input.getText().toString().trim());
		} catch (NumberFormatException exp) {
			return 0;
		}
	}

	public static float parseFloatValue(EditText input) {
		return parseFloat(input);
	}

	public static int parseIntValue(EditText input) {
		return input == null || input.getText() == null ? 0 : parseInt(input.getText().toString());
	}

	// 未读数：超过99显示“99+”
	public static String formatCount(int count) {
		return count > 99 ? "99+" : String.valueOf(count);
	}

	public static String formatNumber(int count) {
		return formatCount(count);
	}
}
