/*
 * After each password edit it calls updatePasswordTip with true, whatever the focus is, then
 * updateLoginButton; the other two watcher hooks are empty.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPasswordWatcher implements TextWatcher {
	final LoginActivity activity;

	LoginPasswordWatcher(LoginActivity activity) {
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
		activity.updatePasswordTip(true);
		activity.updateLoginButton();
	}
}
