package com.garlara.secret;

import android.view.View;

/**
 * Passes the account field focus state to updatePhoneNumberTip.
 */
class LoginAccountFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;

	LoginAccountFocusListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.updatePhoneNumberTip(hasFocus);
	}
}
