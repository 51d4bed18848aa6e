/*
 * Handles the platform login reply from LoginHelper.loginWithPlatform. An OK code passes the raw
 * response to the listener, and any other code shows the logged-out prompt; unlike phone login, no
 * cookie is saved.
 */
package com.garlara.secret.executor;

import net.tsz.afinal.http.AjaxCallBack;

import com.garlara.secret.api.ApiResponse;

class PlatformLoginCallBack extends AjaxCallBack{

	final LoginHelper.LoginListener callback;
	final LoginHelper owner;
		PlatformLoginCallBack(LoginHelper owner, LoginHelper.LoginListener callback){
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
		} else {
			owner.showLoginPrompt();
		}
	}
}
