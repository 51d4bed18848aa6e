package com.garlara.framework.base;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 对话框（旧接口），与 DialogUtils 相同
 */
public class DialogBuilder {

	public static AlertDialog.Builder createAlertDialog(Context context, int title, int message) {
		return DialogUtils.createBuilder(context, title, message);
	}
}
