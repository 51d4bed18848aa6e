package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the topic, counts its characters against the limit and re-checks the publish button.
 */
class GroupSecondNameTextWatcher implements TextWatcher {
	final GroupCreateSecondActivity activity;

	GroupSecondNameTextWatcher(GroupCreateSecondActivity activity) {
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
		activity.topic = s.toString().trim();
		activity.tvNumTopic.setText(s.length() + "/" + GroupCreateSecondActivity.TOPIC_MAX_SIZE);
		activity.updatePublishState();
	}
}
