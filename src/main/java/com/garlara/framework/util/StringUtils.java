package com.garlara.framework.util;

public class StringUtils
{
	/**
	 * True for null or "", but not for whitespace-only strings.
	 */
	public static boolean isEmptyString(String text)
	{
		if ((text == null) || ("".equals(text)))
			return true;
		return false;
	}

	public static boolean hasMinLength(String text, int length)
	{
		// Throws on null input.
		if (text.length() >= length)
			return true;
		return false;
	}


	// 长度：中文算2
	public static int getLength(String text) {
		return StringUtils2.getLength(text);
	}
}
