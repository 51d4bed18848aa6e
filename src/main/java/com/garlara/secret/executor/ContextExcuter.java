package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Context;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.util.ProgressDialogManager;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.UProgressDialog;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * Base for executors that only hold a Context: the shared FinalHttp of the application (under the
 * names http and fh) and one lazily created progress dialog, shown only when the context is a live
 * activity.
 */
public class ContextExcuter {

	public Context context;
	public FinalHttp http;
	public FinalHttp fh;
	private UProgressDialog progressDialog;

	public ContextExcuter(Context context) {
		this.context = context;
		http = BaseApplication.getInstance().getFinalHttp();
		fh = http;
	}

	public void showProgressDialog() {
		if (progressDialog == null && context instanceof Activity
				&& DialogUtils.isActivityAlive((Activity) context)) {
			progressDialog = new UProgressDialog(context, R.style.DialogStyle);
			ProgressDialogManager.addDialog(progressDialog);
		}
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	public void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.hide();
		}
	}

	public void showProgress() {
		showProgressDialog();
	}

	public void hideProgress() {
		hideProgressDialog();
	}

	public void showToast(String msg) {
		new IlunToast(context).show(msg);
	}

	public void showStringToast(int resId) {
		showToast(context.getResources().getString(resId));
	}

	/**
	 * Inner callback bound to its executor; it toggles the executor's progress dialog only when
	 * showDialog is true. A response body reaches onSuccess(String), then handleResponse.
	 */
	public class UCallBack extends AjaxCallBack {

		private boolean showDialog;

		public UCallBack() {
			this(false);
		}

		public UCallBack(boolean showDialog) {
			super();
			this.showDialog = showDialog;
		}

		@Override
		public void onStart() {
			super.onStart();
			if (showDialog)
				showProgressDialog();
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			if (showDialog)
				hideProgressDialog();
		}

		@Override
		public void onSuccess(Object t) {
			onSuccess((String) t);
		}

		public void onSuccess(String t) {
			handleResponse(t);
		}

		public void handleResponse(String t) {
			if (showDialog)
				hideProgressDialog();
			ApiResponse response = new ApiResponse(t);
			// The session expired: log in again in the background.
			if (response.isCode700Alt()) {
				new LuckyPacketApi(context).login(new NoopCallBack(this));
			}
		}
	}

}
