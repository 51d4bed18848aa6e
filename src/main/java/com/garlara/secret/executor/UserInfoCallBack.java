/*
 * Passes the raw reply of AccountExecutor.fetchUserInfo, after base handling, to an optional
 * StringResultCallback without parsing it.
 */
package com.garlara.secret.executor;

class UserInfoCallBack extends BaseExcutor.UCallBack{
	final AccountExecutor owner;
	final BaseExcutor.StringResultCallback callback;
	UserInfoCallBack(AccountExecutor owner,boolean showProgress, BaseExcutor.StringResultCallback callback){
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
			this.callback.onStringResult(response);
		}
	
	}
}
