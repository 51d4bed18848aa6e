package com.garlara.framework.util;

import java.util.Collections;
import java.util.List;

/**
 * 集合工具
 */
public class CUtils {

	// 追加（两者都不为空时）
	public static <T> void addAll(List<T> target, List<T> source) {
		if (target != null && source != null) {
			target.addAll(source);
		}
	}

	public static <T> void reverse(List<T> list) {
		if (list != null) {
			Collections.reverse(list);
		}
	}
}
