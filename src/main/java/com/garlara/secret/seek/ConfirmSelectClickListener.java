/*
 * Applies the interest picker's selection when its confirm button is clicked. It closes the popup,
 * replaces selectedInterests with the sorted picked items, refreshes the selected-interest adapter
 * and hides tvInterest once anything is selected.
 */
package com.garlara.secret.seek;

import android.view.View;

import com.garlara.secret.entity.UserInterest;

import java.util.Collections;
import java.util.List;

class ConfirmSelectClickListener implements View.OnClickListener {
	final SeekSearchActivity searchActivity;

	ConfirmSelectClickListener(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onClick(View view) {
		if (searchActivity.interestPickAdapter == null
				|| searchActivity.interestPickAdapter.getSelectedCount() < 0)
			return;
		searchActivity.interestPopup.dismiss();
		List<UserInterest> list = searchActivity.interestPickAdapter.getSelectedItems();
		Collections.sort(list);
		if (list == null)
			return;
		if (searchActivity.selectedInterests.size() > 0)
			searchActivity.tvInterest.setVisibility(8);
		else
			searchActivity.tvInterest.setVisibility(0);
		// Replacing rather than appending lets a confirm drop interests that were deselected in
		// the picker.
		searchActivity.selectedInterests.clear();
		searchActivity.selectedInterests.addAll(list);
		searchActivity.interestSelectedAdapter.notifyDataSetChanged();
		// Visibility 8 is View.GONE and 0 is View.VISIBLE, so tvInterest shows only while the
		// selection is empty.
		if (searchActivity.selectedInterests.size() > 0)
			searchActivity.tvInterest.setVisibility(8);
		else
			searchActivity.tvInterest.setVisibility(0);
	}
}
