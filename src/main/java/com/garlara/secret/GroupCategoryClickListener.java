package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks the group's category and re-checks the confirm button.
 */
class GroupCategoryClickListener implements AdapterView.OnItemClickListener {
	final GroupCreateActivity activity;

	GroupCategoryClickListener(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.categoryAdapter.setSelectedPosition(position);
		activity.categoryAdapter.notifyDataSetChanged();
		activity.updateNextButton();
	}
}
