/*
 * Handles replies to SpaceExcutor.bindSpaceToConversation and removeUser by wrapping the reply
 * string in an ApiResponse and passing it to the caller's callback for every code.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

class BindSpaceCallback extends BaseExcutor.UCallBack {
	final SpaceExcutor owner;
	final BaseExcutor.ResultCallback callback;

	@Override
	public void onSuccess(Object obj) {
		// The result is cast to String, so a result of any other type throws ClassCastException.
		handleResponse((String) obj);
	}

	@Override
	public void handleResponse(String s) {
		super.handleResponse(s);
		ApiResponse response = new ApiResponse(s);
		this.callback.onResult(response);
	}

	BindSpaceCallback(SpaceExcutor spaceexcutor, boolean flag,
			BaseExcutor.ResultCallback resultcallback) {
		spaceexcutor.super(flag);
		owner = spaceexcutor;
		callback = resultcallback;
	}
}
