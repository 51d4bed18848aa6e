/*
 * Wraps every reply in an ApiResponse for an optional ResultCallback without checking its code, so
 * the caller must test isCodeOk itself.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

class RawResultCallBack extends ContextExcuter.UCallBack {

	final BaseExcutor.ResultCallback callback;
	final ConversationExecutor owner;
	
	RawResultCallBack(ConversationExecutor conversationExecutor,
			boolean showProgress, BaseExcutor.ResultCallback resultCallback) {
		conversationExecutor.super(showProgress);
		this.owner = conversationExecutor;
		this.callback = resultCallback;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String)t);
	}
	
	@Override
	public void handleResponse(String response) {
		super.handleResponse(response);
		ApiResponse apiResponse = new ApiResponse(response);
		if (callback != null) {
			this.callback.onResult(apiResponse);
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// The callback is not called from here when the request fails.
		super.onFailure(t, errorNo, strMsg);
	}
}
