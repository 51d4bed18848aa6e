/*
 * Interprets the reply to RelationExecutor.agreeRelation. An ok code passes the raw body to the
 * caller's onSuccess, and code 6013 shows the server message as a toast. Other codes go no further
 * than the superclass. The caller's onFailure is never called, and transport failures stop at the
 * UCallBack superclass.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class RelationRequestCallBack extends ContextExcuter.UCallBack{
	final RelationExecutor owner;
	final AjaxCallBack callback;
	RelationRequestCallBack(RelationExecutor owner,AjaxCallBack callback){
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
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
