/*
 * Adapts a ContextExcuter callback, bound to a ConversationExecutor as its enclosing instance, so
 * that a plain AjaxCallBack receives every failure but only those replies whose ApiResponse code
 * is OK. Each path runs the inherited handling first, then forwards the unchanged arguments.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class AjaxForwardCallBack extends ContextExcuter.UCallBack {

	final ConversationExecutor controller;
	final AjaxCallBack callback;

	AjaxForwardCallBack(ConversationExecutor controller, AjaxCallBack callback) {
		controller.super();
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	@Override
	public void handleResponse(String t) {
		super.handleResponse(t);
		ApiResponse response = new ApiResponse(t);
		if (response.isCodeOk()) {
			callback.onSuccess(t);
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		super.onFailure(t, strMsg, errorMsg);
		callback.onFailure(t, strMsg, errorMsg);
	}

}
