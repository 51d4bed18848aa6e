/*
 * Loads the morning call list. The parsed items of an OK reply replace the activity's list only if
 * they pass isCorrect; the adapter is then notified and the list scrolls back to the top. A non-OK
 * reply shows its code message as a toast, and onFailure only defers to the base class.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MorningCall;

import java.util.List;

class MorningCallLoadCallBack extends IlunActivity.UCallBack {
	final MorningcallActivity activity;

	MorningCallLoadCallBack(MorningcallActivity activity, boolean showDialog) {
		activity.super(showDialog);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object result) {
		handleSuccess((String)result);
	}
	

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
	
	@Override
	public void handleSuccess(String response) {
		super.handleSuccess(response);
		final ApiResponse apiResponse = new ApiResponse(response);
		if(apiResponse.isCodeOk()) {
			final List<MorningCall> list = apiResponse.parseInfoList(MorningCall.class);
			if(activity.isCorrect(list)) {
				activity.morningCalls.clear();
				activity.morningCalls.addAll(list);
				activity.adapter.notifyDataSetChanged();
				// The scroll runs after the notify, so position 0 refers to the new data.
				activity.listView.smoothScrollToPosition(0);
			}
		} else {
			activity.showToast(apiResponse.getCodeMsg());
		}
	}
}
