/*
 * Ends the exchange flow once the file is downloaded. It puts the path into the activity's own
 * intent, sets RESULT_OK and finishes the activity. A failed download is only logged at info
 * level, so the activity stays open and no result is set.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PropsConvertFileCallback extends AjaxCallBack {
	final String path;
	final PropsConvertDownloadCallback parent;

	PropsConvertFileCallback(PropsConvertDownloadCallback dowloadCallback, String path) {
		super();
		parent = dowloadCallback;
		this.path = path;
	}

	@Override
	public void onSuccess(Object t) {
		onFileDownloaded((File) t);
	}

	public void onFileDownloaded(File file) {
		super.onSuccess(file);

		Intent in = parent.parentListener.clickHandler.fragment.activity.getIntent().putExtra("path", path);
		parent.parentListener.clickHandler.fragment.activity.setResult(Activity.RESULT_OK, in);
		parent.parentListener.clickHandler.fragment.activity.finish();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		Log.i("error", strMsg);
	}
}
