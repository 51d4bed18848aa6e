package com.garlara.framework.util;

/**
 * 数字转换（旧接口）
 */
public class MathTool {

	public static int parseInt(String text) {
		return NumberParser.parseInt(text);
	}

	public static int longToInt(long value) {
		return (int) value;
	}
}
