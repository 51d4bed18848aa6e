/*
 * Flips the tapped interest's selection in the picker adapter; taps made while the adapter is
 * still null, before the interests have loaded, are ignored.
 */
package com.garlara.secret.seek;

import android.view.View;
import android.widget.AdapterView;

class UserInterestItemClickListener implements AdapterView.OnItemClickListener {
	final SeekSearchActivity searchActivity;

	UserInterestItemClickListener(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
		if (searchActivity.interestPickAdapter != null)
			searchActivity.interestPickAdapter.togglePosition(i);
	}
}
