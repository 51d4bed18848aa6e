/*
 * Keeps a label showing how many characters remain below the activity's maxNameLength while the
 * topic text is edited.
 */
package com.garlara.secret.spacestation;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class TopicCounterWatcher implements TextWatcher {
	final SpaceSettingActivity activity;
	final TextView countText;

	TopicCounterWatcher(SpaceSettingActivity activity, TextView countText) {
		this.activity = activity;
		this.countText = countText;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int curLength = s.length();
		// Example: with maxNameLength 20 and 23 characters typed, the label shows -3, since the
		// difference is not clamped at zero.
		countText.setText("" + (activity.maxNameLength - curLength));

	}

}
