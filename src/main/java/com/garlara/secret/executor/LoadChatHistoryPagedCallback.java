/*
 * Handles the reply to SpaceExcutor.loadChatHistoryPaged and passes it on as an ApiResponse,
 * without storing anything.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

class LoadChatHistoryPagedCallback extends BaseExcutor.UCallBack {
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
		// A reply whose code is not OK is dropped, and the callback is not called at all.
		if (response.isCodeOk()) {
			callback.onResult(response);
		}
	}

	LoadChatHistoryPagedCallback(SpaceExcutor spaceexcutor, boolean flag,
			BaseExcutor.ResultCallback resultcallback) {
		spaceexcutor.super(flag);
		owner = spaceexcutor;
		callback = resultcallback;
	}
}
