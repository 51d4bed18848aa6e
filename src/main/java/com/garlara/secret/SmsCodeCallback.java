/*
 * Handles the reply to an SMS code request. On success it restyles both code buttons, starts a
 * 120-second countdown on the SMS button, and records in memory and in preferences that an account
 * exists, along with the phone number. On failure it shows the message and clears codeSending.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;

class SmsCodeCallback extends IlunActivity.UCallBack {
	final FindPasswodActivity activity;

	SmsCodeCallback(FindPasswodActivity activity, boolean showProgressDialog) {
		activity.super(showProgressDialog);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String response) {
		super.handleSuccess(response);
		ApiResponse result = new ApiResponse(response);
		if (result.isCodeOk()) {
			activity.showToast("短信验证码已发出");
			activity.styleToggleButton(activity.requestVoiceCodeButton, false, true);
			activity.styleToggleButton(activity.requestCodeButton, true, false);
			activity.requestCodeButton.setCount(120);
			activity.requestCodeButton.start();
			UserSession.hasAccount = true;
			PreferenceHelper.put(activity.context, "KEY_HAS_ACCOUNT", true);
			PreferenceHelper.put(activity.context, "KEY_LAST_LOGINUSER", activity.phoneNumber);
		} else {
			activity.toast.show(result.getCodeMsg());
			// codeSending is cleared only on failure, which allows another request; on success the
			// flag is left as it is.
			activity.codeSending = false;
		}
	}
}
