/*
 * After the inherited ContextExcuter handling, passes each reply unchanged and unchecked to the
 * result callback, which must be non-null because it is called directly.
 */
package com.garlara.secret.executor;

class ReplyCallBack extends ContextExcuter.UCallBack {

	final ConversationExecutor controller;
	final BaseExcutor.ResultCallback callback;

	ReplyCallBack(ConversationExecutor controller, BaseExcutor.ResultCallback callback) {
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
