/*
 * Completes a user card fetch for InfoCacheExecutor by caching the raw body under the user key and
 * then giving it to parseUserCard.
 */
package com.garlara.secret.executor;

/**
 * AjaxCallBack 处理
 */
class UserCardCallback extends BaseExcutor.UCallBack{ 
	final InfoCacheExecutor executor;
	final BaseExcutor.ResultCallback callback;
	final String id;
	
	UserCardCallback(InfoCacheExecutor executor,boolean showDialog,String id,BaseExcutor.ResultCallback callback){
		executor.super(showDialog);
		this.executor=executor;
		this.id=id;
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
		// Using the same string id keeps this key equal to the one loadUserCard reads.
		executor.putCache("2FS_USER_INFO_"+id,t);
		executor.parseUserCard(t,callback);
	}

	
}
