package com.garlara.secret.util;

import android.content.DialogInterface;

/**
 * 确认按钮的回调：点确认时关闭对话框并调用 onConfirm
 */
public class ConfirmCallback implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			dialog.dismiss();
			return;
		}
		dialog.dismiss();
		onConfirm(dialog);
	}

	public void onConfirm(DialogInterface dialog) {
	}
}
