/*
 * Finishes a conversation fetch for InfoCacheExecutor by caching the raw body under the
 * conversation key and then parsing it for the callback.
 */
package com.garlara.secret.executor;

/**
 * AjaxCallBack 处理
 */
class ConversationFetchCallback extends BaseExcutor.UCallBack{ 
	final InfoCacheExecutor executor;
	final BaseExcutor.ResultCallback callback;
	final long id;
	
	ConversationFetchCallback(InfoCacheExecutor executor,boolean showDialog,long id,BaseExcutor.ResultCallback callback){
		// UCallBack is an inner class of BaseExcutor, so the executor is passed as its enclosing
		// instance.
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
		executor.putCache("2FS_CON_INFO_"+id,t);
		executor.parseConversation(t,callback);
	}

	
}
