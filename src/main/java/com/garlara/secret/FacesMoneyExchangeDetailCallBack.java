/*
 * A UCallBack bound to a FacesMoneyExchangeDetailActivity whose onSuccess casts the payload to
 * String and hands it to handleSuccess, which runs the base handling and wraps the string in an
 * ApiResponse.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class FacesMoneyExchangeDetailCallBack extends IlunActivity.UCallBack{
	final FacesMoneyExchangeDetailActivity activity;
	
	FacesMoneyExchangeDetailCallBack(FacesMoneyExchangeDetailActivity activity, boolean showDialog) {
		// The qualified super call binds this inner-class subclass to the activity as its
		// enclosing instance.
		activity.super(showDialog);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		handleSuccess((String)obj);
	}

	@Override
	public void onStart() {
		super.onStart();
	};

	@Override
	public void onFailure(Throwable throwable, int errorNo,
			String strMsg) {
		super.onFailure(throwable, errorNo, strMsg);
	}
	
	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		ApiResponse data = new ApiResponse(result);
		if(data.isCodeOk()){
		}
	}
}
