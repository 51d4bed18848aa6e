/*
 * Forwards each focus change of the password field to updatePasswordTip, together with the new
 * focus state.
 */
package com.garlara.secret;

import android.view.View;

class LoginPasswordFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;

	LoginPasswordFocusListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.updatePasswordTip(hasFocus);
	}
}
