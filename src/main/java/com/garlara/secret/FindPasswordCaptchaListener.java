/*
 * Passes the text typed into the captcha dialog, with the position fixed at construction, to the
 * activity's onCaptchaConfirmed; the dialog itself is left alone here.
 */
package com.garlara.secret;

import com.garlara.view.CaptchaAlertDialog;

class FindPasswordCaptchaListener implements CaptchaAlertDialog.OnConfirmListener {
	final FindPasswodActivity activity;
	final int position;

	FindPasswordCaptchaListener(FindPasswodActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm(String responseString, CaptchaAlertDialog dialog) {
		activity.onCaptchaConfirmed(position, responseString);
	}
}
