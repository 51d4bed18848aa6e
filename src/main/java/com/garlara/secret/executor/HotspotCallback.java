/*
 * Completes a hotspot fetch for InfoCacheExecutor by caching the raw body under the hotspot key
 * and handing it to parseHotspot.
 */
package com.garlara.secret.executor;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * AjaxCallBack 处理
 */
class HotspotCallback extends AjaxCallBack{ 
	final InfoCacheExecutor executor;
	final BaseExcutor.ResultCallback callback;
	final int id;
	
	HotspotCallback(InfoCacheExecutor executor,int id,BaseExcutor.ResultCallback callback){
		this.executor=executor;
		this.id=id;
		this.callback=callback;
	}
	
	@Override
	public void onSuccess(Object obj) {
		handleHotspotResponse((String)obj);
	}
	
	/**
	 * 处理返回结果
	 * @param t
	 */
	public void handleHotspotResponse(String t) {
		super.onSuccess(t);
		// This key must equal the one loadHotspot reads, or later loads will miss the cache.
		executor.putCache("2FS_HOTPOT_INFO_"+id,t);
		executor.parseHotspot(t,callback);
	}

	
}
