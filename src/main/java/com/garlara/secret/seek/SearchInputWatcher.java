package com.garlara.secret.seek;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the search box holds text and hides it once the box is empty.
 */
class SearchInputWatcher implements TextWatcher {
	final SeekSearchActivity searchActivity;

	SearchInputWatcher(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		searchActivity.ivCancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
