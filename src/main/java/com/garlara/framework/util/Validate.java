/*
 * Two string checks: null-or-empty detection, and a minimum length test that needs non-null text.
 */
package com.garlara.framework.util;

public class Validate {
	public static boolean isEmpty(String text) {
		return text == null || "".equals(text);
	}
	
	public static boolean isMinLength(String text, int length) {
		return text.length() >= length;
	}
}
