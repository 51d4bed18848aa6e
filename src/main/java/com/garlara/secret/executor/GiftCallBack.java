/*
 * Interprets the reply to RelationExecutor.giveProps. On an ok code the caller's onSuccess gets
 * the gifUrl field, with the info value as getString's default, instead of the raw body. Code 6014
 * fails with errorNo 1 and no toast, while codes other than 3001 toast the server message and fail
 * with errorNo 0.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class GiftCallBack extends ContextExcuter.UCallBack{
	final RelationExecutor owner;
	final AjaxCallBack callback;
	GiftCallBack(RelationExecutor owner,AjaxCallBack callback){
		// UCallBack is an inner class of ContextExcuter, so owner must serve as its enclosing
		// instance.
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
			String url = response.getString("gifUrl", response.getInfo());
			callback.onSuccess(url);
		}else if(response.getCode()==3001){
		}else if(response.getCode()==6014){
			callback.onFailure(null, 1, "");
		}else{
			new IlunToast(owner.context).show(response.getCodeMsg());
			callback.onFailure(null, 0, "");
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Transport failures reach the caller with their original throwable, number and message.
		callback.onFailure(t, errorNo, strMsg);
	}
}
