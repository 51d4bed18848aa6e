package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts the topic's characters against its limit (for example "5/13").
 */
class GroupNameTextWatcher implements TextWatcher {
	final GroupCreateActivity activity;

	GroupNameTextWatcher(GroupCreateActivity activity) {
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
		activity.topicCountText.setText(s.length() + "/" + GroupCreateActivity.TOPIC_MAX_SIZE);
	}
}
