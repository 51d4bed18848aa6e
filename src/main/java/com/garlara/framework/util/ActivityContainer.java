package com.garlara.framework.util;

/**
 * 打开中的页面（旧接口），与 ActivityStack 相同
 */
public class ActivityContainer extends ActivityStack {

	public static void finish(String name) {
		finishByName(name);
	}
}
