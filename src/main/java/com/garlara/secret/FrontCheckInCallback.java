/*
 * Handles the daily check-in reply. A success with a parsed record, and code 8340, both store
 * today's date under a per-user preference key, refresh the sign red point and open the check-in
 * record. Any other code shows the error and re-enables the sign button.
 */
package com.garlara.secret;

import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.CheckIn;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.view.toast.IlunToast;

class FrontCheckInCallback implements BaseExcutor.StringResultCallback {
	final FrontActivity activity;

	FrontCheckInCallback(FrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStringResult(String response) {
		ApiResponse result = new ApiResponse(response);
		if (result.isCodeOk()) {
			CheckIn plan = result.parseInfo(CheckIn.class);
			if (plan != null) {
				// The key ends with the current user id, so each account on the device keeps its
				// own sign date.
				String key = "KEY_FRONT_SIGN_DATE" + UserSession.getCurrentUserId();
				PreferenceHelper.put(activity.hostActivity, key, DateUtils.getTodayDate());
				IlunToast.show(activity.hostActivity, "今日签到成功。获得" + plan.getAddnum() + "面币。");
				// 再次刷新签到状态
				activity.updateSignRedPoint();
				Navigator.openCheckinRecord(activity.hostActivity, plan);
			}
		} else if (result.isCode8340()) {
			// 已签到过
			IlunToast.show(activity.hostActivity, "今日已经签过到了。");
			String key = "KEY_FRONT_SIGN_DATE" + UserSession.getCurrentUserId();
			PreferenceHelper.put(activity.hostActivity, key, DateUtils.getTodayDate());
			activity.updateSignRedPoint();
			// Unlike the success branch, there is no null check here, so the record screen is
			// opened with whatever parseInfo returns.
			CheckIn plan = result.parseInfo(CheckIn.class);
			Navigator.openCheckinRecord(activity.hostActivity, plan);
		} else {
			result.showErrorMessage(activity.hostActivity);
			activity.signText.setEnabled(true);
		}
	}
}
