/*
 * Interprets the reply to RelationExecutor.sendProps, so each branch answers the caller with
 * exactly one of onSuccess or onFailure. An ok code forwards the raw body. Codes 6006, 6007 and
 * 6008 toast the server message before failing, and other codes fail without a toast. Every
 * failure reaches the caller with errorNo 0 and an empty message, transport failures included.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class SendPropsCallBack extends ContextExcuter.UCallBack{
	final RelationExecutor owner;
	final AjaxCallBack callback;
	 SendPropsCallBack(RelationExecutor owner,AjaxCallBack callback){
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
		}else if(response.getCode()==6006 || response.getCode()==6007){
			new IlunToast(owner.context).show(response.getCodeMsg());
			callback.onFailure(null, 0, "");
		}else if(response.getCode()==6008){
			new IlunToast(owner.context).show(response.getCodeMsg());
			callback.onFailure(null, 0, "");
		}else{
			callback.onFailure(null, 0, "");
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		callback.onFailure(t, 0, "");
	}
}
