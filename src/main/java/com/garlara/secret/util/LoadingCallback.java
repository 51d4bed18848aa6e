/*
 * HTTP callback bound to an activity that shows a progress indicator while a request runs and
 * hides it when the request ends. A response is only parsed to check the code matched by
 * isCode700Alt, which starts a login with this callback wrapped in LoadingCallbackListener; there
 * are no result hooks to override.
 */
package com.garlara.secret.util;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.LoadingCallbackListener;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.executor.LuckyPacketApi;

import net.tsz.afinal.http.AjaxCallBack;

public class LoadingCallback extends AjaxCallBack {
	public IlunActivity activity;
	private boolean showLoading;
	private String loadingMessage = "";

	@Override
	public void onSuccess(Object response) {
		String apiResponse = (String) response;
		handleResponse(apiResponse);
	}

	public LoadingCallback(IlunActivity activity, boolean showLoading) {
		this.activity = activity;
		this.showLoading = showLoading;
	}

	public LoadingCallback(IlunActivity activity, boolean showLoading,
			String loadingMessage) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.loadingMessage = loadingMessage;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A finishing activity gets no progress view; an empty loadingMessage selects the default
		// progress display.
		if (showLoading && !activity.isFinishing()) {
			if (loadingMessage.length() > 0) {
				activity.showProgress(loadingMessage);
			} else {
				activity.showProgress();
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		if (showLoading) {
			activity.hideProgress();
		}
	}

	public void handleResponse(String apiResponsestring) {
		super.onSuccess(apiResponsestring);
		activity.hideProgress();
		// The raw response is logged only when ServerEnv.env equals 101.
		if (ServerEnv.env == 101) {
			android.util.Log.i("ilunErrorLog", apiResponsestring);
		}
		ApiResponse apiResponse = new ApiResponse(apiResponsestring);
		if (apiResponse.isCode700Alt()) {
			LuckyPacketApi api = new LuckyPacketApi(activity);
			api.login(new LoadingCallbackListener(this));
		}
	}

}
