package com.garlara.framework.util;

/**
 * 输入长度（中文算2）
 */
public class GenderDialogManager {

	public static int getStringLength(String text) {
		return StringUtils.getLength(text);
	}
}
