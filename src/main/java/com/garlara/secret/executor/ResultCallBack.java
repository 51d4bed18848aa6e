/*
 * Passes the raw reply string, after base handling, to an optional ResultCallback. The caller
 * parses it and chooses whether progress is shown.
 */
package com.garlara.secret.executor;

class ResultCallBack extends ContextExcuter.UCallBack{

	final BaseExcutor.ResultCallback callback;
	final ConversationExecutor owner;
	
	ResultCallBack(final ConversationExecutor owner,boolean showProgress,BaseExcutor.ResultCallback callback){
		owner.super(showProgress);
		this.owner = owner;
		this.callback = callback;
	}
	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
	
	@Override
	public void handleResponse(final String response) {
		super.handleResponse(response);
		if (callback != null) {
			callback.onResult(response);
		}
	}
	
}
