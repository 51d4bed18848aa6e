/*
 * Text watcher on the login account field that acts only after each edit, refreshing the phone
 * number tip and the login button state.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

class LoginAccountWatcher implements TextWatcher {
	final LoginActivity activity;

	LoginAccountWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any edit calls updatePhoneNumberTip with true, whatever the focus state is.
		activity.updatePhoneNumberTip(true);
		// Runs on every edit so that the button state follows the current field contents.
		activity.updateLoginButton();
	}
}
