/*
 * Completes a diary fetch for InfoCacheExecutor by caching the raw body under the diary key and
 * handing it to parseDiary.
 */
package com.garlara.secret.executor;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * AjaxCallBack 处理
 */
class DiaryCallback extends AjaxCallBack{ 
	final InfoCacheExecutor executor;
	final BaseExcutor.ResultCallback callback;
	final int id;
	
	DiaryCallback(InfoCacheExecutor executor,int id,BaseExcutor.ResultCallback callback){
		this.executor=executor;
		this.id=id;
		this.callback=callback;
	}
	
	@Override
	public void onSuccess(Object obj) {
		handleDiaryResponse((String)obj);
	}
	
	/**
	 * 处理返回结果
	 * @param t
	 */
	public void handleDiaryResponse(String t) {
		// The base AjaxCallBack success handling runs before the body is cached and parsed.
		super.onSuccess(t);
		executor.putCache("2FS_DIARY_INFO_"+id,t);
		executor.parseDiary(t,callback);
	}

	
}
