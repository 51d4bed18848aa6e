/*
 * Receives a draw result as an IlunActivity.UCallBack tied to a FacesMoneyExchangeDetailActivity;
 * onSuccess casts the payload to String and routes it through handleSuccess, which parses a
 * FacesMoneyDrawResult and passes its draw type and added amount to handleDrawResult.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FacesMoneyDrawResult;

//抽奖结果回调
class FacesMoneyDrawCallBack extends IlunActivity.UCallBack{
	final FacesMoneyExchangeDetailActivity activity;
	FacesMoneyDrawCallBack(FacesMoneyExchangeDetailActivity activity, boolean showDialog) {
		// activity.super(...) makes the activity the enclosing instance of the inner UCallBack
		// superclass and passes showDialog on.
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
		if (data.isCodeOk()) {
			// A success response without parsable info is skipped.
			FacesMoneyDrawResult drawResult = data.parseInfo(FacesMoneyDrawResult.class);
			if (drawResult != null) {
				activity.handleDrawResult(drawResult.getDrawType(),drawResult.getAddnum());
			}
		}
	}
}
