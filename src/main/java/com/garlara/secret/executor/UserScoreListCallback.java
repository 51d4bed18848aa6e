/*
 * Passes the raw response of a score record page (loadFaceScores) to the result callback after the
 * base UCallBack handling; with a null callback the response is simply dropped.
 */
package com.garlara.secret.executor;

/**
 * AjaxCallBack 处理
 */
class UserScoreListCallback extends BaseExcutor.UCallBack {
	final FaceScoreExecutor executor;
	final BaseExcutor.ResultCallback callback;
	
	UserScoreListCallback(FaceScoreExecutor executor,boolean showDialog,BaseExcutor.ResultCallback callback){
		executor.super(showDialog);
		this.executor=executor;
		this.callback=callback;
	}
	@Override
	public void onSuccess(Object obj) {
		handleResponse((String)obj);
	}
	
	/**
	 * 处理返回结果
	 * @param t
	 */
	@Override
	public void handleResponse(String t) {
		super.handleResponse(t);
		
		if(callback!=null){
			callback.onResult(t);
		}
	}
	
}
