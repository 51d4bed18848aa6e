package com.garlara.secret.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the schoolmates as the search text changes.
 */
class MyScPairSearchWatcher implements TextWatcher {
	final MyScPairFragment fragment;

	MyScPairSearchWatcher(MyScPairFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.filterSchoolmates();
	}
}
