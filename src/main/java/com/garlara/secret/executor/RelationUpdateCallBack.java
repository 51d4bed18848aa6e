/*
 * Interprets the reply to RelationExecutor.updateRelation, and so also endRelation. An ok code
 * passes the raw body to the caller's onSuccess. Every other code, 6013 included, shows the server
 * message as a toast. The wrapped callback never receives onFailure, neither for error codes nor
 * for transport failures, which stop at the UCallBack superclass.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class RelationUpdateCallBack extends ContextExcuter.UCallBack{
	final RelationExecutor owner;
	final AjaxCallBack callback;
	RelationUpdateCallBack(RelationExecutor owner,AjaxCallBack callback){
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
		ApiResponse response = new ApiResponse(body);
		if (response.isCodeOk()) {
			callback.onSuccess(body);
		}else if(response.getCode()==6013){
			new IlunToast(owner.context).show(response.getCodeMsg());
		}else{
			new IlunToast(owner.context).show(response.getCodeMsg());
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
	
}
