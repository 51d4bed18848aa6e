package com.garlara.secret.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框：取消 / 确定两个按钮，都交给同一监听（按 which 区分）
 */
public class DialogUtils extends com.garlara.framework.base.DialogUtils {

	public static AlertDialog showConfirm(Context context, String message, String negative, String positive,
			DialogInterface.OnClickListener listener) {
		return showConfirmDialog(context, message, negative, positive, listener);
	}

	public static AlertDialog showConfirm(Context context, int message, int negative, int positive,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = createBuilder(context, 0, message);
		builder.setNegativeButton(negative, listener);
		builder.setPositiveButton(positive, listener);
		return builder.show();
	}
}
