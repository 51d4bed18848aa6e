package com.garlara.secret.util;

import android.content.Context;

import com.garlara.secret.api.DialogUtils;

/**
 * 提示框（旧接口）
 */
public class AlertHelper {

	public static void showEditProfileDialog(Context context, int message) {
		DialogUtils.showEditProfileDialog(context, message);
	}
}
