/*
 * Delivers the raw string reply of AccountExecutor.fetchUserByUnionId to an optional
 * StringResultCallback, after the base UCallBack has handled it; start and failure get only the
 * base handling.
 */
package com.garlara.secret.executor;

class AccountCallBack extends BaseExcutor.UCallBack{
	final AccountExecutor owner;
	final BaseExcutor.StringResultCallback callback;
	AccountCallBack(AccountExecutor owner,boolean showProgress, BaseExcutor.StringResultCallback callback){
		owner.super(showProgress);
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Object t) {
		// The reply must be a String, since any other type fails this cast.
		handleResponse((String) t);
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
	
	@Override
	public void handleResponse(final String response) {
		super.handleResponse(response);
		if (callback != null) {
			this.callback.onStringResult(response);
		}
	}
	
	
}
