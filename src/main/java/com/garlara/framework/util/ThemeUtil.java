package com.garlara.framework.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 主题属性
 */
public class ThemeUtil {

	// 当前主题中属性指向的资源 id，没有时为 0
	public static int getAttrResId(Resources.Theme theme, int attr) {
		TypedValue value = new TypedValue();
		if (theme != null && theme.resolveAttribute(attr, value, true)) {
			return value.resourceId;
		}
		return 0;
	}
}
