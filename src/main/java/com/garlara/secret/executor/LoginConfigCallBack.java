/*
 * Receives the config reply requested by LoginHelper.fetchConfig and passes the raw response text
 * to the listener only when the response code is OK; other codes and failures produce no callback.
 */
package com.garlara.secret.executor;

import net.tsz.afinal.http.AjaxCallBack;

import com.garlara.secret.api.ApiResponse;

class LoginConfigCallBack extends AjaxCallBack {
	final LoginHelper.LoginListener callback;
	final LoginHelper owner;

	LoginConfigCallBack(LoginHelper owner, LoginHelper.LoginListener callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object t) {
		String res = (String) t;
		handleSuccess(res);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}

	public void handleSuccess(String t) {
		// The base class sees the success first, and only then is the text parsed.
		super.onSuccess(t);

		ApiResponse response = new ApiResponse(t);
		if (response.isCodeOk()) {
			if (callback != null) {
				callback.onResult(t);
			}
		}
	}

}
