/*
 * Callback for the comment-like request. It passes the raw response to the caller's callback only
 * when the server code is OK.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class CommentCallback extends BaseExcutor.UCallBack {
	final HotspotCommentExecutor owner;
	final AjaxCallBack callback;

	CommentCallback(HotspotCommentExecutor owner, boolean checkCode, AjaxCallBack callback) {
		// Qualified super call: UCallBack is an inner class, so it must be bound to the owning
		// executor.
		owner.super(checkCode);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}

	@Override
	public void handleResponse(String response) {
		// Base handling runs before the code check.
		super.handleResponse(response);
		ApiResponse apiResponse = new ApiResponse(response);
	    // On a non-OK code the caller's callback is never called.
	    if (apiResponse.isCodeOk()) {
	    	callback.onSuccess(response);
	    }
	}
}
