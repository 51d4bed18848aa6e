/*
 * Drives the search box of a FaceMoneyPacketSelectActivity: non-empty text shows the cancel button
 * and filters relations by that text, while cleared text hides the button and closes the
 * right-hand drawer if it is open.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

class FaceMoneySearchTextWatcher implements TextWatcher {

	final FaceMoneyPacketSelectActivity activity;

	FaceMoneySearchTextWatcher(FaceMoneyPacketSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A null sequence counts as empty.
		if (s != null && s.length() > 0) {
			activity.show(activity.cancelButton);
			activity.filterRelations(s.toString());
		} else {
			activity.hide(activity.cancelButton);
			if (activity.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				activity.drawerLayout.closeDrawer(Gravity.RIGHT);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
