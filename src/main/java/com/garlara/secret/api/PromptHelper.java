package com.garlara.secret.api;

import android.content.Context;

/**
 * 提示完善资料
 */
public class PromptHelper {

	public static void show(Context context, int message) {
		DialogUtils.showEditProfileDialog(context, message);
	}
}
