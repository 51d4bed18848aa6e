/*
 * Passes the raw response of a score given to another user (submitFaceScoreForOwner) to the result
 * callback after the base UCallBack handling.
 */
package com.garlara.secret.executor;

/**
 * AjaxCallBack 处理
 */
class OwnerScoreCallback extends BaseExcutor.UCallBack {
	final FaceScoreExecutor executor;
	final BaseExcutor.ResultCallback callback;
	
	OwnerScoreCallback(FaceScoreExecutor executor,boolean showDialog,BaseExcutor.ResultCallback callback){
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
		// A null callback is allowed; in that case the response is dropped.
		if(callback!=null){
			callback.onResult(t);
		}
	}
	
}
