/*
 * Request callback whose reply gets only the base UCallBack handling; nothing is passed on to a
 * caller.
 */
package com.garlara.secret.executor;

class LogCallBack extends ContextExcuter.UCallBack{
	
	final ConversationExecutor owner;

	LogCallBack(ConversationExecutor owner,boolean showProgress){
		owner.super(showProgress);
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
	
	@Override
	public void handleResponse(final String str) {
		super.handleResponse(str);
	}
	
}
