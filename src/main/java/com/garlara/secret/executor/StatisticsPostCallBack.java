/*
 * Hands the raw reply of postStatistics to its ResultCallback after base handling. The callback is
 * called unchecked and must not be null.
 */
package com.garlara.secret.executor;

class StatisticsPostCallBack extends BaseExcutor.UCallBack{

	final BaseExcutor.ResultCallback<String> callback;
	final StatisticsExecutor owner;
	
	StatisticsPostCallBack(StatisticsExecutor owner,boolean showProgress, BaseExcutor.ResultCallback<String> callback){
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
}
