/*
 * Filters UserSelectActivity by the typed keyword. Non-empty text shows the cancel button and
 * calls filterByKeyword; empty or null text hides the button and closes the right drawer if it is
 * open.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

class UserSearchTextWatcher implements TextWatcher {
	final UserSelectActivity activity;
	
	UserSearchTextWatcher(UserSelectActivity activity){
		this.activity= activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s != null && s.length() > 0) {
			activity.show(activity.cancelButton);
			activity.filterByKeyword(s.toString());
		} else {
			activity.hide(activity.cancelButton);
			// The open check means closeDrawer is called only when the drawer is actually open.
			if (activity.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				activity.drawerLayout.closeDrawer(Gravity.RIGHT);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
