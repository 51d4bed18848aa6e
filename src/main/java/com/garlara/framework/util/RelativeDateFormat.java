package com.garlara.framework.util;

import java.util.Date;

/**
 * 相对时间（旧接口），与 RelativeTimeFormat 相同
 */
public class RelativeDateFormat {

	public static String format(Date date) {
		return RelativeTimeFormat.formatRelative(date);
	}
}
