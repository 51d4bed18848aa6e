/*
 * Consumes every touch on the interest popup's root view and closes the popup when a finger lifts
 * above the top of its pop_layout child.
 */
package com.garlara.secret.seek;

import android.view.MotionEvent;
import android.view.View;

import com.garlara.secret.R;

class PopupTouchListener implements View.OnTouchListener {
	final SeekSearchActivity searchActivity;
	final View view;
	PopupTouchListener(SeekSearchActivity activity, View view) {
		searchActivity = activity;
		this.view = view;
	}

	@Override
	public boolean onTouch(View touchedView, MotionEvent event) {
		int i = view.findViewById(R.id.pop_layout).getTop();
		int j = (int) event.getY();
		// dismiss when released above the popup content
		if (event.getAction() == 1 && j < i && searchActivity.interestPopup != null)
			searchActivity.interestPopup.dismiss();
		// Returning true consumes the event so it does not reach views underneath.
		return true;
	}
}
