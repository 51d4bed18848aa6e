/*
 * Drives school search from the text box. Non-empty text shows the clear button and calls
 * searchSchools. Empty text hides the button, stops searching and resets lastKeyword, so replies
 * still in flight no longer match.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SchoolSearchTextWatcher implements TextWatcher {
	final ChooseSchoolActivity activity;

	SchoolSearchTextWatcher(ChooseSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.log("onTextChanged " + start + "," + before + "," + count);
		if (s.length() == 0) { // Reset search text
			activity.clearButton.setVisibility(View.GONE);
			activity.searching = false;
			// With lastKeyword empty, callbacks for earlier non-empty queries fail their
			// TextUtils.equals check.
			activity.lastKeyword = "";
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
			// The text is not passed on; searchSchools gets the keyword by itself.
			activity.searchSchools();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
