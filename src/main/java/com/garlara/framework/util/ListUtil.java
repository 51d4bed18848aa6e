package com.garlara.framework.util;

import java.util.List;

/**
 * 集合工具（旧接口），与 CUtils 相同
 */
public class ListUtil {

	public static <T> void addAll(List<T> target, List<T> source) {
		CUtils.addAll(target, source);
	}
}
