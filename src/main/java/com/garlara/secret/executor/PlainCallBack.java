/*
 * Passes the raw reply string, not an ApiResponse, to an optional ResultCallback. It uses the base
 * constructor without a progress flag.
 */
package com.garlara.secret.executor;

class PlainCallBack extends ContextExcuter.UCallBack{

	final BaseExcutor.ResultCallback callback;
	final ConversationExecutor owner;
	
	PlainCallBack(final ConversationExecutor owner,BaseExcutor.ResultCallback callback){
		owner.super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
	
	@Override
	public void handleResponse(String response) {
		super.handleResponse(response);
		if (callback != null) {
			this.callback.onResult(response);
		}
	}
}
