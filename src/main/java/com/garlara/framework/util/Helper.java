package com.garlara.framework.util;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具（旧接口）
 */
public class Helper {

	private static final Pattern SPECIAL = Pattern
			.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?～！＠＃￥％……＆＊（）——＋｜｛｝【】‘；：”“’。，、？\\\\]");

	// 去掉特殊字符
	public static String StringFilter(String text) {
		if (text == null) {
			return "";
		}
		return SPECIAL.matcher(text).replaceAll("").trim();
	}

	// 长度：中文算2
	public static int String_length(String text) {
		return StringUtils.getLength(text);
	}

	public static List<String> stringToList(String text, String separator) {
		return StringUtils.split(text, separator);
	}
}
