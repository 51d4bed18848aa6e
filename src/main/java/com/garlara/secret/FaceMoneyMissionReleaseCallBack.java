/*
 * Handles the release reply for FaceMoneyMissionCheckActivity: a success code shows a toast and
 * closes that activity, and any other code shows the server's message and leaves the activity
 * open.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class FaceMoneyMissionReleaseCallBack extends IlunActivity.UCallBack {
	FaceMoneyMissionReleaseCallBack(FaceMoneyMissionCheckActivity activity, boolean showProgress) {
		activity.super(showProgress);
		this.activity=activity;
	}

	@Override
	public void onSuccess(Object object) {
		this.handleSuccess((String) object);
	}

	@Override
	public void handleSuccess(String response) {
		super.handleSuccess(response);
		ApiResponse json = new ApiResponse(response);
		if (json.isCodeOk()) {
			activity.showToast("发放成功");
			activity.finish();
		} else {
			activity.showToast(json.getCodeMsg());
		}
	}
	
	final FaceMoneyMissionCheckActivity activity;
}
