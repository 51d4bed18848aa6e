/*
 * Handles the reply to an exchange request. On success it closes the dialog and shows a toast. It
 * then treats the returned string as a file URL cached under the temp dir plus the string's
 * hashCode. A cached file finishes the activity at once with RESULT_OK and the path; otherwise the
 * file is downloaded first and PropsConvertFileCallback finishes the activity. On failure the
 * dialog closes, and error number 1 opens the recharge prompt.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.executor.FaceCoinExecutor;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PropsConvertDownloadCallback extends AjaxCallBack {
	final DialogInterface dialog;
	final PropsConvertDialogListener parentListener;

	PropsConvertDownloadCallback(PropsConvertDialogListener propsConvertDialogListener, DialogInterface dialog) {
		super();
		parentListener = propsConvertDialogListener;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(Object t) {
		onSendSuccess((String) t);
	}


	public void onSendSuccess(String string) {
		dialog.dismiss();
		parentListener.clickHandler.fragment.showToastWithContext(parentListener.clickHandler.fragment.activity, "发送成功");
		// The same string always maps to the same path, so a repeat request skips the download.
		String path = MediaFileUtils.ensureTempDir() + string.hashCode();
		File file = new File(path);
		if (file.exists()) {
			// The activity's own intent is reused as the result intent that carries the path back
			// to the caller.
			Intent in = parentListener.clickHandler.fragment.activity.getIntent().putExtra("path", path);
			parentListener.clickHandler.fragment.activity.setResult(Activity.RESULT_OK, in);
			parentListener.clickHandler.fragment.activity.finish();
		} else {
			parentListener.clickHandler.fragment.finalHttp.download(string, path, new PropsConvertFileCallback(this, path));
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		dialog.dismiss();
		if (errorNo == 1) {
			FaceCoinExecutor ex = new FaceCoinExecutor(parentListener.clickHandler.fragment.activity);
			ex.promptRecharge();
		}
	}

}
