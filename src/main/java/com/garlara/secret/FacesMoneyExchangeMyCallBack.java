/*
 * Parses a successful reply as FacesMoneyMy and, when present, shows its coin count in
 * myFacesMoneyText and also stores it through the static FacesMoneyExchange.setMyFacesMoney.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FacesMoneyExchange;
import com.garlara.secret.entity.FacesMoneyMy;

/**
 * 我的面币数量加载回调
 * 
 */
class FacesMoneyExchangeMyCallBack extends IlunActivity.UCallBack{
	final FacesMoneyExchangeActivity activity;
	FacesMoneyExchangeMyCallBack(FacesMoneyExchangeActivity activity, boolean showDialog) {
		// The qualified super call binds this UCallBack to the activity and passes showDialog on.
		activity.super(showDialog);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object obj) {
		handleSuccess((String)obj);
	}
	
	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
	}
	
	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		ApiResponse data = new ApiResponse(result);
		if (data.isCodeOk()) {
			FacesMoneyMy my = data.parseInfo(FacesMoneyMy.class);
			if(my != null){
				// Concatenating with an empty string turns the count into text, so 120 is shown as
				// "120".
				activity.myFacesMoneyText.setText(""+my.getCoinsnum());
				FacesMoneyExchange.setMyFacesMoney(my.getCoinsnum());
			}
		}
	}
}
