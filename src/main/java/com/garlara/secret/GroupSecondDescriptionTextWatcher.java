package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the notice that is sent with the group and counts its characters against the limit.
 */
class GroupSecondDescriptionTextWatcher implements TextWatcher {
	final GroupCreateSecondActivity activity;

	GroupSecondDescriptionTextWatcher(GroupCreateSecondActivity activity) {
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
		activity.notice = s.toString();
		activity.tvNumNotice.setText(s.length() + "/" + GroupCreateSecondActivity.NOTICE_MAX_SIZE);
	}
}
