/*
 * Handles the submission reply for a FacesMoneyAddreesVirtualActivity: code 200 toasts success,
 * finishes this activity and FacesMoneyExchangeDetailActivity by name, while any other code shows
 * the server's code message.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.framework.util.ActivityStack;

class FacesMoneyVirtualSubmitCallBack implements BaseExcutor.StringResultCallback{
	final FacesMoneyAddreesVirtualActivity activity;
	FacesMoneyVirtualSubmitCallBack(FacesMoneyAddreesVirtualActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStringResult(String result) {
		ApiResponse data = new ApiResponse(result);
		if(data.getCode() == 200){
			activity.showToast("提交成功");
			activity.finish();
			ActivityStack.finishByName("FacesMoneyExchangeDetailActivity");
		}else{
			activity.showToast(data.getCodeMsg());
		}
	}
}
