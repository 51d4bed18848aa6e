package com.garlara.framework.util;

import android.content.Context;
import android.widget.Toast;

import com.garlara.framework.base.BaseApplication;

/**
 * 简单提示（旧接口）
 */
public class IlunToast {

	private final Context context;

	public IlunToast(Context context) {
		this.context = context;
	}

	public void show(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public void show(int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	// 用应用上下文提示
	public static void toast(int resId) {
		if (BaseApplication.getInstance() != null) {
			Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
		}
	}
}
