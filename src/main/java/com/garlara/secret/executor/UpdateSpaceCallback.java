/*
 * Handles the reply to SpaceExcutor.updateSpace. The ApiResponse goes to the callback for every
 * code, so the caller has to test isCodeOk.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

class UpdateSpaceCallback extends BaseExcutor.UCallBack {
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
		callback.onResult(response);
	}

	UpdateSpaceCallback(SpaceExcutor spaceexcutor, boolean flag,
			BaseExcutor.ResultCallback resultcallback) {
		spaceexcutor.super(flag);
		owner = spaceexcutor;
		callback = resultcallback;
	}
}
