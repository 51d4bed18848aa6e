/*
 * Voice-code counterpart of SmsCodeCallback, built directly on AjaxCallBack rather than UCallBack.
 * On success it restyles both buttons, starts the voice button's countdown, and saves the account
 * flag and phone number. On failure it only shows the server message.
 */
package com.garlara.secret;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;

import net.tsz.afinal.http.AjaxCallBack;

/** 语音验证码回调 */
class VoiceCodeCallback extends AjaxCallBack {
	final FindPasswodActivity activity;

	VoiceCodeCallback(FindPasswodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		onVoiceCodeResponse((String) t);
	}

	public void onVoiceCodeResponse(String response) {
		super.onSuccess(response);
		ApiResponse result = new ApiResponse(response);
		if (result.isCodeOk()) {
			activity.styleToggleButton(activity.requestVoiceCodeButton, true, true);
			activity.styleToggleButton(activity.requestCodeButton, false, false);
			activity.requestVoiceCodeButton.setCount(120);// 120秒倒计时
			activity.requestVoiceCodeButton.start();
			UserSession.hasAccount = true;
			PreferenceHelper.put(activity.context, "KEY_HAS_ACCOUNT", true);
			PreferenceHelper.put(activity.context, "KEY_LAST_LOGINUSER", activity.phoneNumber);
			activity.showToast("语音验证码已发出");
		} else {
			// Unlike the SMS path, a failure here leaves codeSending untouched.
			activity.toast.show(result.getCodeMsg());
		}
	}
}
