package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the education form's submit button whenever the real name changes.
 */
class NameTextWatcher implements TextWatcher {
	final EditEducationInfoActivity activity;

	NameTextWatcher(EditEducationInfoActivity activity) {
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
		activity.refreshSubmitState();
	}
}
