package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the keyword in step with the search field and shows the clear icon while it holds text.
 */
class GroupSearchTextWatcher implements TextWatcher {
	final GroupSearchActivity activity;

	GroupSearchTextWatcher(GroupSearchActivity activity) {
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
		String value = s.toString().trim();
		activity.searchKeyword = value;
		activity.cancelImage.setVisibility(value.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
