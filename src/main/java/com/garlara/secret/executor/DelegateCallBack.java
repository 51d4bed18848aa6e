/*
 * Passes every reply, whatever its code, to the result callback after the inherited ContextExcuter
 * handling; the callback is called without a null check, so it must be supplied.
 */
package com.garlara.secret.executor;

class DelegateCallBack extends ContextExcuter.UCallBack {

	final ConversationExecutor controller;
	final BaseExcutor.ResultCallback callback;

	DelegateCallBack(ConversationExecutor controller, BaseExcutor.ResultCallback callback) {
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
		callback.onResult(t);
	}
}
