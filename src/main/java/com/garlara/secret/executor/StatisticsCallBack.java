/*
 * Hands the raw reply of loadStatistics to its ResultCallback after base handling. The callback is
 * called unchecked, so it must not be null.
 */
package com.garlara.secret.executor;

class StatisticsCallBack extends BaseExcutor.UCallBack{

	final BaseExcutor.ResultCallback<String> callback;
	final StatisticsExecutor owner;
	
	StatisticsCallBack(StatisticsExecutor owner,boolean showProgress, BaseExcutor.ResultCallback<String> callback){
		owner.super(showProgress);
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
	
	@Override
	public void handleResponse(final String str) {
		super.handleResponse(str);
		callback.onResult(str);
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// A failure is not passed to the callback from here.
		super.onFailure(t, errorNo, strMsg);
	}
}
