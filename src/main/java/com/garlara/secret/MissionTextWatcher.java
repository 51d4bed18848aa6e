package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the mission's introduction holds.
 */
class MissionTextWatcher implements TextWatcher {
	final FaceMoneyMissionActivity activity;

	MissionTextWatcher(FaceMoneyMissionActivity activity) {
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
		activity.postscriptNumText.setText(String.valueOf(s.length()));
	}
}
