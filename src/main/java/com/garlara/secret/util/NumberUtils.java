package com.garlara.secret.util;

import com.garlara.framework.util.NumberParser;

/**
 * 数字解析；无法解析时取0
 */
public class NumberUtils {

	public static long toLong(String text) {
		return NumberParser.parseLong(text);
	}
}
