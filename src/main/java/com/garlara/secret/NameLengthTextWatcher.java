/*
 * Enables ChooseSchoolActivity's post button while the typed name is 2 to 20 characters long and
 * disables it otherwise. hasPendingRequest records the current state, so the button is only
 * updated when that state changes.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

class NameLengthTextWatcher implements TextWatcher{
	final ChooseSchoolActivity activity;
	
	NameLengthTextWatcher(ChooseSchoolActivity activity){
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// For example, 1 or 21 characters disable the button, while 2 and 20 both enable it.
		if (s == null || (s != null && (s.length() < 2 || s.length() > 20))) { // 限制在20字以内
			// hasPendingRequest serves as the enabled flag, so its starting value decides whether
			// the first edit changes the button.
			if (activity.hasPendingRequest) {
				activity.postButton.setEnabled(false);
				activity.postButton.setBackgroundResource(R.drawable.login_background_default);
				activity.hasPendingRequest = false;
			}
		} else if (s != null && s.length() >= 2 && s.length() <= 20) {
			if (!activity.hasPendingRequest) {
				activity.postButton.setEnabled(true);
				activity.postButton.setBackgroundResource(R.drawable.login_background_enable);
				activity.hasPendingRequest = true;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
}
