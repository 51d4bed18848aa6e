/*
 * Handles the submission reply for a FacesMoneyAddreesGoodsActivity: code 200 shows a success
 * toast, finishes this activity and also finishes FacesMoneyExchangeDetailActivity by name; any
 * other code shows a fixed failure toast.
 */
package com.garlara.secret;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class FacesMoneyAddressSubmitCallBack implements BaseExcutor.StringResultCallback{
	final FacesMoneyAddreesGoodsActivity activity;
	
	FacesMoneyAddressSubmitCallBack(FacesMoneyAddreesGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStringResult(String result) {
		ApiResponse data = new ApiResponse(result);
		// Success is tested as code 200 directly rather than through isCodeOk.
		if(data.getCode() == 200){
			activity.showToast("提交成功");
			activity.finish();
			ActivityStack.finishByName("FacesMoneyExchangeDetailActivity");
		}else{
			activity.showToast("提交失败");
		}
	}
}
