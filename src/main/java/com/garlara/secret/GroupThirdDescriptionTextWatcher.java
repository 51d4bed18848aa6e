package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts the join question's characters against its limit and re-checks the publish button.
 */
class GroupThirdDescriptionTextWatcher implements TextWatcher {
	final GroupCreateThridActivity activity;

	GroupThirdDescriptionTextWatcher(GroupCreateThridActivity activity) {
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
		activity.questionCountText.setText(s.length() + "/" + GroupCreateThridActivity.QUESTION_MAX_SIZE);
		activity.updateSubmitState();
	}
}
