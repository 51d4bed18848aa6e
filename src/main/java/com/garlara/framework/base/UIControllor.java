package com.garlara.framework.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框控制（旧接口），与 DialogUtils 相同
 */
public class UIControllor {

	public static AlertDialog.Builder buildDialog(Context context, String title, String message) {
		return DialogUtils.createBuilder(context, title, message);
	}

	public static AlertDialog.Builder buildDialog(Context context, int title, int message) {
		return DialogUtils.createBuilder(context, title, message);
	}

	public static AlertDialog showAlertDialog(Context context, String title, String message) {
		return DialogUtils.showAlertDialog(context, title, message);
	}

	// 点击按钮后对话框不关闭
	public static void disableClose(DialogInterface dialog) {
		DialogUtils.preventDismiss(dialog);
	}

	// 无标题的提示框
	public static AlertDialog.Builder buildNoTitleDialog(Context context, int message) {
		return DialogUtils.createBuilder(context, 0, message);
	}
}
