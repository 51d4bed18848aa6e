package com.garlara.secret.module.school;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Once the organizer starts writing the detail of the action, asks the server once whether they
 * have passed the credit check, so the expense button knows it before it is tapped.
 */
class CreditVerifyWatcher implements TextWatcher {
	final ActionCreateActivity activity;
	private boolean asked;

	CreditVerifyWatcher(ActionCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!asked && s.length() > 0 && activity.creditVerified != 1) {
			asked = true;
			activity.verifyCredit(null);
		}
	}
}
