/*
 * Interprets the reply to the pairing form of RelationExecutor.acceptRelation. The body is logged
 * at debug level. An ok code then passes it unchanged to the caller's onSuccess, and any other
 * code shows the server message as a toast. The caller's onFailure is never invoked, and transport
 * failures go only to the UCallBack superclass.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.Logger;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class RequestPairCallBack extends ContextExcuter.UCallBack{
	final RelationExecutor owner;
	final AjaxCallBack callback;
	RequestPairCallBack(RelationExecutor owner,AjaxCallBack callback){
		owner.super();
		this.owner=owner;
		this.callback=callback;
	}
	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
	@Override
	public void handleResponse(String body) {
		super.handleResponse(body);
		Logger.debug("agreeScPair  ", body);
		ApiResponse response = new ApiResponse(body);
		if (response.isCodeOk()) {
			callback.onSuccess(body);
		}else{
			new IlunToast(owner.context).show(response.getCodeMsg());
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
	
}
