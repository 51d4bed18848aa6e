/*
 * Handles the reply to SpaceExcutor.quitSpace. Only an OK reply reaches the callback, and the
 * callback receives the raw reply string rather than the ApiResponse.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

class QuitSpaceCallback extends BaseExcutor.UCallBack {

	final SpaceExcutor owner;
	final BaseExcutor.ResultCallback callback;

	@Override
	public void onSuccess(Object obj) {
		handleResponse((String) obj);
	}

	@Override
	public void handleResponse(String s) {
		super.handleResponse(s);
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			callback.onResult(s);
		}
	}

	QuitSpaceCallback(SpaceExcutor spaceexcutor, boolean flag,
			BaseExcutor.ResultCallback resultcallback) {
		spaceexcutor.super(flag);
		owner = spaceexcutor;
		callback = resultcallback;
	}
}
