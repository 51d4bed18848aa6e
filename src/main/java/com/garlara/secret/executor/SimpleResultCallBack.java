/*
 * Hands the reply to an optional ResultCallback as the plain string after base handling, with no
 * parsing or code check here.
 */
package com.garlara.secret.executor;

class SimpleResultCallBack extends ContextExcuter.UCallBack {

	final BaseExcutor.ResultCallback callback;
	final ConversationExecutor owner;

	SimpleResultCallBack(ConversationExecutor owner,boolean showProgress,BaseExcutor.ResultCallback callback){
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
