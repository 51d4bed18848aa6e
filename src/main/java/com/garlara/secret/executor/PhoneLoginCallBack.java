/*
 * Handles the phone login reply from LoginHelper.login. An OK code passes the raw response to the
 * listener and then saves the login cookie; any other code shows the logged-out prompt.
 */
package com.garlara.secret.executor;

import net.tsz.afinal.http.AjaxCallBack;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;

class PhoneLoginCallBack extends AjaxCallBack {
	final LoginHelper.LoginListener callback;
	final  LoginHelper owner;
	PhoneLoginCallBack(LoginHelper owner,LoginHelper.LoginListener callback) {
		super();
		this.owner=owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object t) {
		String res = (String) t;
		handleSuccess(res);
	}

	public void handleSuccess(String t) {
		super.onSuccess(t);
		ApiResponse response = new ApiResponse(t);
		if (response.isCodeOk()) {
			if (callback != null) {
				callback.onResult(t);
			}
			// The cookie is stored only after the listener returns.
			UserSession.saveLoginCookie(owner.context);
		} else {
			owner.showLoginPrompt();
		}
	}

}
