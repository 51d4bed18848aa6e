/*
 * Passes its showDialog flag to the ContextExcuter callback; after the inherited handling, each
 * reply goes straight to the result callback, which must be non-null.
 */
package com.garlara.secret.executor;

class ShowDialogCallBack extends ContextExcuter.UCallBack {

	final ConversationExecutor controller;
	final BaseExcutor.ResultCallback callback;

	ShowDialogCallBack(ConversationExecutor controller, boolean showDialog, BaseExcutor.ResultCallback callback) {
		controller.super(showDialog);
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
