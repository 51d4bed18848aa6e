/*
 * Handles the reply to a user setting submission. Only on success does it set the shared current
 * user's userSetting to 1; other codes get nothing beyond the base handling.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;

class UserSettingSubmitCallback extends IlunActivity.UCallBack {
	final UserCenterActivity activity;

	UserSettingSubmitCallback(UserCenterActivity activity,boolean isNeedRelogin) {
		activity.super(isNeedRelogin);
		this.activity =activity;
	}

	@Override
	public void onSuccess(Object result) {
		this.handleSuccess((String)result);
	}

	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		ApiResponse apiResponse = new ApiResponse(result);
		if (apiResponse.isCodeOk()) {	
			// currentUser is a static field of UserSession, so every screen that reads it sees the
			// change.
			UserSession.currentUser.setUserSetting(1);
		}
	}
}
