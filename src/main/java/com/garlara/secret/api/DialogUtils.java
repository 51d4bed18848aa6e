/*
 * Builds and shows the app's dialogs with two builders: the framework createBuilder for plain
 * AlertDialogs and CuystomAlertDialog.Builder for the styled ones. Most styled dialogs set content
 * and buttons, call create, and only then hide an unwanted button view through the builder before
 * show. Resource-id variants resolve their strings and delegate to the String variants, and
 * submitTipoff sends a chosen report type through HttpRequestBuilder.
 */
package com.garlara.secret.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.util.HttpCallback;
import com.garlara.view.CuystomAlertDialog;

public class DialogUtils {
	/**
	 * 显示编辑个人资料的对话框
	 */
	public static void showEditProfileDialog(Context context, int message) {
		AlertDialog.Builder builder = com.garlara.framework.base.DialogUtils
				.createBuilder(context, R.string.title_edit_profile, message);
		// The positive button opens the user card through EditProfileClickListener; the negative
		// one only dismisses.
		builder.setPositiveButton(R.string.edit_profile, new EditProfileClickListener(context));
		builder.setNegativeButton(R.string.cancel, new DismissClickListener());
		builder.show();
	}

	/**
	 * Only the positive 点击查看 button stays visible, wired to listener; an empty title skips
	 * setInnerTitle.
	 */
	public static void showViewDialog(Context context, String message, String title, OnClickListener listener) {
		final CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setInnerTitle(title);
		}
		builder.setContent(message);
		builder.setPositiveButton(listener, "点击查看");
		CuystomAlertDialog dlg = builder.create();
		View btnNegativeLayout = builder.getNegativeButton();
		btnNegativeLayout.setVisibility(View.GONE);
		dlg.show();
	}

	/**
	 * Mirror of showViewDialog: only the negative 我知道了 button shows, with a null listener, and the
	 * positive view is hidden after create.
	 */
	public static void showAcknowledgeDialog(Context context, String message, String title) {
		final CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setInnerTitle(title);
		}
		builder.setContent(message);
		builder.setNegativeButton(null, "我知道了");
		CuystomAlertDialog dlg = builder.create();
		View btnPositiveLayout = builder.getPositiveButton();
		btnPositiveLayout.setVisibility(View.GONE);
		dlg.show();
	}

	/**
	 * Nothing is shown when messageId is not positive; titleId 0 gives a dialog with the message
	 * and no title.
	 */
	public static void showAcknowledgeDialogById(Context context, int titleId, int messageId) {
		if (messageId > 0) {
			String message = context.getResources().getString(messageId);
			String title = null;
			if (titleId > 0) {
				title = context.getResources().getString(titleId);
			}
			showAcknowledgeDialog(context, message, title);
		}
	}

	/**
	 * An empty negativeButtonText both skips setting the negative button and hides its view after
	 * create, giving a one-button dialog where only the positive button has listener. The shown
	 * dialog is returned so the caller can dismiss it later.
	 */
	public static CuystomAlertDialog showChoiceDialog(Context context, String message, String negativeButtonText, String positiveButtonText,
			OnClickListener listener) {
		final CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setContent(message);
		if (!TextUtils.isEmpty(negativeButtonText)) {
			builder.setNegativeButton(null, negativeButtonText);
		}
		builder.setPositiveButton(listener, positiveButtonText);
		CuystomAlertDialog dlg = builder.create();
		if (TextUtils.isEmpty(negativeButtonText)) {
			View btnNegativeLayout = builder.getNegativeButton();
			btnNegativeLayout.setVisibility(View.GONE);
		}
		dlg.show();
		return dlg;
	}

	/**
	 * 两个按钮的选择框，按钮结果交给 ChoiceDialogOnClickListener
	 */
	public interface ChoiceDialogOnClickListener {
		void onCancelButtonClick();

		void onOKButtonClick();
	}

	/**
	 * Each button dismisses the dialog before calling listener, so listener must be non-null; the
	 * negative button is shown even when its text is empty.
	 */
	public static CuystomAlertDialog showChoiceDialog(Context context, String message, String negativeButtonText,
			String positiveButtonText, final ChoiceDialogOnClickListener listener) {
		final CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setContent(message);
		builder.setNegativeButton(new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				listener.onCancelButtonClick();
			}
		}, negativeButtonText);
		builder.setPositiveButton(new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				listener.onOKButtonClick();
			}
		}, positiveButtonText);
		CuystomAlertDialog dlg = builder.create();
		dlg.show();
		return dlg;
	}

	/**
	 * pListener comes before nListener in the parameters although the texts are ordered negative
	 * then positive; an empty negative text hides that button as in showChoiceDialog.
	 */
	public static CuystomAlertDialog showTwoChoiceDialog(Context context, String message, String negativeButtonText, String positiveButtonText,
			final OnClickListener pListener, final OnClickListener nListener) {
		final CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setContent(message);
		if (!TextUtils.isEmpty(negativeButtonText)) {
			builder.setNegativeButton(nListener, negativeButtonText);
		}
		builder.setPositiveButton(pListener, positiveButtonText);
		CuystomAlertDialog dlg = builder.create();
		if (TextUtils.isEmpty(negativeButtonText)) {
			View btnNegativeLayout = builder.getNegativeButton();
			btnNegativeLayout.setVisibility(View.GONE);
		}
		dlg.show();
		return dlg;
	}

	/**
	 * setNegativeButton is called again with nListener whatever the text, and the view is still
	 * hidden when the text is empty; unlike showTwoChoiceDialog nothing is returned.
	 */
	public static void showDualChoiceDialog(Context context, String message, String negativeButtonText, String positiveButtonText,
			final OnClickListener pListener, final OnClickListener nListener) {

		final CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setContent(message);
		if (!TextUtils.isEmpty(negativeButtonText)) {
			builder.setNegativeButton(null, negativeButtonText);
		}
		builder.setPositiveButton(pListener, positiveButtonText);
		builder.setNegativeButton(nListener, negativeButtonText);
		CuystomAlertDialog dlg = builder.create();
		if (TextUtils.isEmpty(negativeButtonText)) {
			View btnNegativeLayout = builder.getNegativeButton();
			btnNegativeLayout.setVisibility(View.GONE);
		}
		dlg.show();
	}

	public static void showDualChoiceDialogWithText(Context context, CharSequence text, String negativeButtonText, String positiveButtonText,
			final OnClickListener pListener, final OnClickListener nListener) {

		final CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setContent(text.toString());
		if (!TextUtils.isEmpty(negativeButtonText)) {
			builder.setNegativeButton(null, negativeButtonText);
		}
		builder.setPositiveButton(pListener, positiveButtonText);
		builder.setNegativeButton(nListener, negativeButtonText);
		CuystomAlertDialog dlg = builder.create();
		// setContent received plain text; after create the content TextView gets the original
		// CharSequence, so styling spans that toString drops are displayed.
		TextView tvContent = builder.getTvContent();
		tvContent.setText(text);
		if (TextUtils.isEmpty(negativeButtonText)) {
			View btnNegativeLayout = builder.getNegativeButton();
			btnNegativeLayout.setVisibility(View.GONE);
		}
		dlg.show();
	}

	/**
	 * Same buttons as showDualChoiceDialog; cancelable only decides whether a touch outside closes
	 * the dialog.
	 */
	public static void showCancelableDialog(Context context, String message, String negativeButtonText, String positiveButtonText,
			final OnClickListener pListener, final OnClickListener nListener, boolean cancelable) {
		final CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setContent(message);
		if (!TextUtils.isEmpty(negativeButtonText)) {
			builder.setNegativeButton(null, negativeButtonText);
		}
		builder.setPositiveButton(pListener, positiveButtonText);
		builder.setNegativeButton(nListener, negativeButtonText);
		CuystomAlertDialog dlg = builder.create();
		if (TextUtils.isEmpty(negativeButtonText)) {
			View btnNegativeLayout = builder.getNegativeButton();
			btnNegativeLayout.setVisibility(View.GONE);
		}
		dlg.setCanceledOnTouchOutside(cancelable);
		dlg.show();
	}

	/**
	 * Unlike showViewDialog, innerTitle is passed to setInnerTitle without an emptiness check.
	 */
	public static void showTitledCancelableDialog(Context context, String innerTitle, String message, String negativeButtonText,
			String positiveButtonText, final OnClickListener pListener, final OnClickListener nListener, boolean cancelable) {
		final CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setInnerTitle(innerTitle);
		builder.setContent(message);
		if (!TextUtils.isEmpty(negativeButtonText)) {
			builder.setNegativeButton(null, negativeButtonText);
		}
		builder.setPositiveButton(pListener, positiveButtonText);
		builder.setNegativeButton(nListener, negativeButtonText);
		CuystomAlertDialog dlg = builder.create();
		if (TextUtils.isEmpty(negativeButtonText)) {
			View btnNegativeLayout = builder.getNegativeButton();
			btnNegativeLayout.setVisibility(View.GONE);
		}
		dlg.setCanceledOnTouchOutside(cancelable);
		dlg.show();
	}

	/**
	 * Shows nothing unless messageId and positiveButtonId are positive; negativeButtonId 0 leaves
	 * the negative text null, which showChoiceDialog turns into a one-button dialog.
	 */
	public static void showResourceChoiceDialog(Context context, int messageId, int negativeButtonId, int positiveButtonId, OnClickListener listener) {
		if (messageId > 0 && positiveButtonId > 0) {
			String message = context.getResources().getString(messageId);
			String negativeButtonText = null;
			String positiveButtonText = context.getResources().getString(positiveButtonId);
			if (negativeButtonId > 0) {
				negativeButtonText = context.getResources().getString(negativeButtonId);
			}
			showChoiceDialog(context, message, negativeButtonText, positiveButtonText, listener);
		}
	}

	/**
	 * Same as showResourceChoiceDialog except that message is already text, so only
	 * positiveButtonId is checked.
	 */
	public static void showMixedChoiceDialog(Context context, String message, int negativeButtonId, int positiveButtonId, OnClickListener listener) {
		if (positiveButtonId > 0) {
			String negativeButtonText = null;
			String positiveButtonText = context.getResources().getString(positiveButtonId);
			if (negativeButtonId > 0) {
				negativeButtonText = context.getResources().getString(negativeButtonId);
			}
			showChoiceDialog(context, message, negativeButtonText, positiveButtonText, listener);
		}
	}

	public static void showMixedDualChoiceDialog(Context context, String message, int negativeButtonId, int positiveButtonId, OnClickListener pListener,
			OnClickListener nListener) {
		// A non-positive negativeButtonId leaves the negative text null, so showDualChoiceDialog
		// hides the negative view.
		if (positiveButtonId > 0) {
			String negativeButtonText = null;
			String positiveButtonText = context.getResources().getString(positiveButtonId);
			if (negativeButtonId > 0) {
				negativeButtonText = context.getResources().getString(negativeButtonId);
			}
			// The listeners are passed in the order pListener, nListener, matching the
			// parameter order of showDualChoiceDialog.
			showDualChoiceDialog(context, message, negativeButtonText, positiveButtonText, pListener, nListener);
		}
	}

	public static void showEditorDialog(Context context, String message, String negativeButtonText, String positiveButtonText, String editorHint,
			int numberOfWords, OnClickListener listener) {

		final CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
		builder.setContent(message);
		if (!TextUtils.isEmpty(negativeButtonText)) {
			builder.setNegativeButton(null, negativeButtonText);
		}
		builder.setPositiveButton(listener, positiveButtonText);
		CuystomAlertDialog dlg = builder.create();
		if (TextUtils.isEmpty(negativeButtonText)) {
			View btnNegativeLayout = builder.getNegativeButton();
			btnNegativeLayout.setVisibility(View.GONE);
		}
		// The editor is set up on the builder after create, as the button views are, and before
		// show.
		builder.showEditor(editorHint, numberOfWords);
		dlg.show();
	}

	/**
	 * Item labels come from the tipoff_type array via the application's resources; listener
	 * receives the tapped item's index as which.
	 */
	public static void showTipoffTypeDialog(Activity activity, OnClickListener listener) {
		String[] items = BaseApplication.getInstance().getResources().getStringArray(R.array.tipoff_type);
		AlertDialog.Builder builder = com.garlara.framework.base.DialogUtils.createBuilder(activity,
				R.string.alert_tipoff_title, 0);
		builder.setItems(items, listener);
		builder.show();
	}

	/**
	 * 显示举报对话框
	 * 
	 * @param activity
	 *            上下文
	 * @param billNoKey
	 *            订单号
	 * @param typeKey
	 *            举报类型Key
	 * @param params
	 *            网路访问参数
	 * @param callback
	 *            回调函数
	 */
	public static void showTipoffDialog(Activity activity, String billNoKey, String typeKey, RequestParams params, HttpCallback callback) {
		// A null params shows nothing; each item tap goes to a DialogClickListener holding
		// billNoKey, params, typeKey and callback.
		if (params != null) {
			String[] items = BaseApplication.getInstance().getResources().getStringArray(R.array.tipoff_type);
			AlertDialog.Builder builder = com.garlara.framework.base.DialogUtils.createBuilder(activity,
					R.string.alert_tipoff_title, 0);
			builder.setItems(items, new DialogClickListener(billNoKey, params, typeKey, callback));
			builder.show();
		}
	}

	/**
	 * 提交举报信息
	 * 
	 * @param api_tipoff
	 *            举报请求的api
	 * @param params
	 *            网络访问参数
	 * @param typeKey
	 *            举报类型key
	 * @param positon
	 *            选择的举报位置
	 * @param callback
	 *            回调函数
	 */
	static void submitTipoff(DialogInterface dialog, String api_tipoff, RequestParams params, String typeKey, int positon,
			HttpCallback callback) {
		// The chosen index is put under typeKey before the request, and the DialogHttpCallback
		// receives every argument, the dialog included, along with the caller's callback.
		params.put(typeKey, positon);
		HttpRequestBuilder.getInstance().request(api_tipoff, params, new DialogHttpCallback(callback, dialog, api_tipoff, params, typeKey, positon));
	}

	public static void showListDialog(Activity activity, String[] items, OnClickListener listener) {
		// Skips showing when the activity is null, destroyed or finishing, since a dialog window
		// cannot be added for an activity that is going away; isDestroyed needs API level 17.
		if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
			return;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items);
		AlertDialog dialog = new AlertDialog.Builder(activity).setAdapter(adapter, listener).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public static void showTitledListDialog(Activity activity, String title, String[] items, OnClickListener listener) {
		if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
			return;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items);
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setAdapter(adapter, listener).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * message is a string resource id, each button has its own listener, and the shown AlertDialog
	 * is returned.
	 */
	public static AlertDialog showDialog(Context context, int message, String negative, String positive,
			DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder builder = com.garlara.framework.base.DialogUtils.createBuilder(context, 0, message);
		builder.setNegativeButton(negative, negativeListener);
		builder.setPositiveButton(positive, positiveListener);
		return builder.show();
	}

	public static AlertDialog showConfirmDialog(Context context, String message, String negative, String positive,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = com.garlara.framework.base.DialogUtils.createBuilder(context, null, message);
		// One listener serves both buttons, so it must tell them apart by which,
		// DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE.
		builder.setNegativeButton(negative, listener);
		builder.setPositiveButton(positive, listener);
		return builder.show();
	}

	// 举报原因选择（与 showTipoffTypeDialog 相同）
	public static void showReportDialog(Activity activity, OnClickListener listener) {
		showTipoffTypeDialog(activity, listener);
	}

	// 提示完善资料等：只有一个“确定”
	public static void showPrompt(Context context, int message) {
		AlertDialog.Builder builder = com.garlara.framework.base.DialogUtils.createBuilder(context, 0, message);
		// A null listener still closes the dialog, since AlertDialog buttons dismiss it after a
		// click.
		builder.setPositiveButton(R.string.confirm, null);
		builder.show();
	}
}
