/*
 * Handles the reply to releasing a mission from the detail screen: on success it shows a toast and
 * closes both FaceMoneyMissionCheckActivity and this screen; otherwise it shows the server's
 * message.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.api.ApiResponse;

class FaceMoneyMissionCheckDetailReleaseCallBack extends IlunFragmentActivity.UCallBack {
	FaceMoneyMissionCheckDetailReleaseCallBack(FaceMoneyMissionCheckDetailActivity activity, boolean showProgress) {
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
			// The list screen is closed by name through ActivityStack, so finishing this screen
			// does not return the user to it.
			ActivityStack.finishByName("FaceMoneyMissionCheckActivity");
			activity.finish();
		} else {
			activity.showToast(json.getCodeMsg());
		}
	}
	
	final FaceMoneyMissionCheckDetailActivity activity;
}
