/*
 * Forwards a successful support result to an optional HttpCallback after base handling. It resends
 * the request after a re-login.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpCallback;
import com.garlara.secret.util.HttpHandler;

class SupportWithCallbackHandler extends HttpHandler {
	final SecretExecutor executor;

	final HttpCallback callback;

	final Secret secret;

	final int isSupport;

	final int supportType;

	SupportWithCallbackHandler(SecretExecutor exec, HttpCallback listener, Secret sec, int support, int type) {
		super();
		executor = exec;
		callback = listener;
		secret = sec;
		isSupport = support;
		supportType = type;
	}

	@Override
	public void onSuccessResult(ApiResponse apiResponse, String obj) {
		super.onSuccessResult(apiResponse, obj);
		if (callback != null)
			callback.onSuccessResult(apiResponse, obj);
	}

	@Override
	public void onReLogin() {
		super.onReLogin();
		// The retry uses supportSecret, so it gets a RetrySupportHandler, and this handler's
		// callback hears nothing more.
		executor.supportSecret(secret, isSupport, supportType);
	}
}
