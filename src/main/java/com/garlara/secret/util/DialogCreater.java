package com.garlara.secret.util;

import android.content.Context;

import com.garlara.secret.api.DialogUtils;

/**
 * 对话框（旧接口）
 */
public class DialogCreater {

	// 提示完善资料
	public static void openEditProfile(Context context, int message) {
		DialogUtils.showEditProfileDialog(context, message);
	}
}
