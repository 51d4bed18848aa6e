package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the notice that is sent with the group and counts its characters against the limit.
 */
class GroupDescriptionTextWatcher implements TextWatcher {
	final GroupCreateActivity activity;

	GroupDescriptionTextWatcher(GroupCreateActivity activity) {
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
		activity.noticeCountText.setText(s.length() + "/" + GroupCreateActivity.NOTICE_MAX_SIZE);
	}
}
