package com.garlara.framework.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * 对话框工具
 *
 * The dialogs of com.garlara.secret.api.DialogUtils are reachable under this name too.
 * Builders take a title and a message either as strings (null or empty for none) or as resource
 * ids (0 for none). preventDismiss keeps a dialog open after a button click, allowDismiss lets it
 * close again (the button handlers of AlertDialog close it unless its showing flag is cleared).
 */
public class DialogUtils extends com.garlara.secret.api.DialogUtils {

	public static AlertDialog.Builder createBuilder(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		if (!TextUtils.isEmpty(message)) {
			builder.setMessage(message);
		}
		return builder;
	}

	public static AlertDialog.Builder createBuilder(Context context, int title, int message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (title != 0) {
			builder.setTitle(title);
		}
		if (message != 0) {
			builder.setMessage(message);
		}
		return builder;
	}

	public static AlertDialog.Builder createDialogBuilder(Context context, String title, String message) {
		return createBuilder(context, title, message);
	}

	public static AlertDialog.Builder createDialogBuilder(Context context, int title, int message) {
		return createBuilder(context, title, message);
	}

	public static AlertDialog.Builder createDialog(Context context, int title, int message) {
		return createBuilder(context, title, message);
	}

	public static AlertDialog.Builder buildMessageDialog(Context context, String title, String message) {
		return createBuilder(context, title, message);
	}

	public static AlertDialog.Builder createAlertDialog(Context context, String title, String message) {
		return createBuilder(context, title, message);
	}

	// 只有“确定”按钮的提示框
	public static AlertDialog showAlertDialog(Context context, String title, String message) {
		AlertDialog.Builder builder = createBuilder(context, title, message);
		builder.setPositiveButton(android.R.string.ok, null);
		return builder.show();
	}

	public static AlertDialog showDialog(Context context, String title, String message) {
		return showAlertDialog(context, title, message);
	}

	// ---------------------------------------------------------------- activity state

	public static boolean isActivityAlive(Activity activity) {
		return activity != null && !activity.isFinishing();
	}

	public static boolean isActivityValid(Activity activity) {
		return isActivityAlive(activity);
	}

	public static boolean isAlive(Activity activity) {
		return isActivityAlive(activity);
	}

	// ---------------------------------------------------------------- keep open / close

	private static void setShowing(DialogInterface dialog, boolean showing) {
		if (!(dialog instanceof Dialog)) {
			return;
		}
		try {
			Field field = Dialog.class.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, showing);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	// 点击按钮后对话框不关闭
	public static void preventDismiss(DialogInterface dialog) {
		setShowing(dialog, false);
	}

	public static void keepDialogOpen(DialogInterface dialog) {
		preventDismiss(dialog);
	}

	// 恢复点击按钮后关闭
	public static void allowDismiss(DialogInterface dialog) {
		setShowing(dialog, true);
	}

	public static void dismissDialog(DialogInterface dialog) {
		allowDismiss(dialog);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	// 活动仍在时显示 / 关闭
	public static void showSafely(Dialog dialog) {
		if (dialog == null || dialog.isShowing()) {
			return;
		}
		if (dialog.getContext() instanceof Activity && !isActivityAlive((Activity) dialog.getContext())) {
			return;
		}
		dialog.show();
	}

	public static void dismissSafely(Dialog dialog) {
		if (dialog == null || !dialog.isShowing()) {
			return;
		}
		try {
			dialog.dismiss();
		} catch (IllegalArgumentException exp) {
			// 窗口已随活动销毁
			exp.printStackTrace();
		}
	}

	public static AlertDialog.Builder createAlertBuilder(Context context, int title, int message) {
		return createBuilder(context, title, message);
	}

	public static boolean canShow(Activity activity) {
		return isActivityAlive(activity);
	}

	public static boolean isContextValid(Context context) {
		return !(context instanceof Activity) || isActivityAlive((Activity) context);
	}

	// 只有内容的对话框
	public static AlertDialog.Builder createBuilder(Context context, int message) {
		return createBuilder(context, 0, message);
	}

	public static AlertDialog.Builder createDialogBuilder(Context context, int message) {
		return createBuilder(context, 0, message);
	}
}
