/*
 * Static string helpers: a weighted length that every length alias delegates to, mobile and
 * landline pattern checks, decimal rounding, and comma joining, splitting and trimming.
 */
package com.garlara.framework.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 *
 * Lengths are counted the way the input limits mean them: an ASCII character counts 1, any other
 * character (Chinese and the like) counts 2.
 */
public class StringUtils
{
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	/**
	 * Because matches() needs the whole input, either alternative must cover all of it. It accepts
	 * an 11-digit mobile number, or 0 followed by 2–3 digits, an optional hyphen and 7–8 digits,
	 * such as "010-12345678".
	 */
	private static final Pattern PHONE = Pattern.compile("^(1\\d{10})|(0\\d{2,3}-?\\d{7,8})$");

	public static boolean isEmptyString(String text)
	{
		if ((text == null) || ("".equals(text)))
			return true;
		return false;
	}

	/**
	 * A null text throws NullPointerException.
	 */
	public static boolean hasMinLength(String text, int length)
	{
		if (text.length() >= length)
			return true;
		return false;
	}


	// 长度：中文算2
	public static int getLength(String text) {
		if (text == null) {
			return 0;
		}
		int length = 0;
		for (int i = 0; i < text.length(); i++) {
			// Counts chars, not code points: "ab中" gives 4, and an emoji made of a surrogate pair
			// gives 4.
			length += text.charAt(i) < 128 ? 1 : 2;
		}
		return length;
	}

	public static int getByteLength(String text) {
		return getLength(text);
	}

	public static int getCharCount(String text) {
		return getLength(text);
	}

	public static int getCharLength(String text) {
		return getLength(text);
	}

	public static int getDisplayLength(String text) {
		return getLength(text);
	}

	public static int getWeightedLength(String text) {
		return getLength(text);
	}

	// 手机号：1开头的11位数字
	public static boolean isMobileNumber(String text) {
		return text != null && MOBILE.matcher(text.trim()).matches();
	}

	// 手机号或固定电话
	public static boolean isPhoneNumber(String text) {
		return text != null && PHONE.matcher(text.trim()).matches();
	}

	/**
	 * Going through Float.toString keeps the printed decimal digits: 2.675f becomes "2.675" and
	 * rounds half-up to "2.68". NaN or Infinity throws NumberFormatException.
	 */
	public static String formatDecimal(float value, int scale) {
		return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	// 以逗号连接
	public static String listToCsv(List<String> list) {
		if (list == null) {
			return "";
		}
		return TextUtils.join(",", list);
	}

	public static String listToString(List<String> list) {
		return listToCsv(list);
	}

	/**
	 * Null and empty strings are returned unchanged.
	 */
	public static String removeLastChar(String text) {
		if (TextUtils.isEmpty(text)) {
			return text;
		}
		return text.substring(0, text.length() - 1);
	}

	public static String trimLastChar(String text) {
		return removeLastChar(text);
	}

	public static String removeTrailingComma(String text) {
		// Removes only one comma: "a,," becomes "a,".
		if (text != null && text.endsWith(",")) {
			return text.substring(0, text.length() - 1);
		}
		return text;
	}

	// 拆分，忽略空项
	public static List<String> split(String text, String separator) {
		List<String> list = new ArrayList<String>();
		if (TextUtils.isEmpty(text)) {
			return list;
		}
		// The separator is quoted, so it matches literally rather than as a regex, and empty items
		// are dropped: "a||b" split on "|" gives ["a", "b"].
		for (String item : text.split(Pattern.quote(separator))) {
			if (!TextUtils.isEmpty(item)) {
				list.add(item);
			}
		}
		return list;
	}

	public static List<String> splitString(String text, String separator) {
		return split(text, separator);
	}

	public static int getWordLength(String text) {
		return getLength(text);
	}
}
