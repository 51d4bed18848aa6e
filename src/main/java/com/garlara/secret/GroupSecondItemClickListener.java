package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks the speakers' age range; its index is sent as the group's generation.
 */
class GroupSecondItemClickListener implements AdapterView.OnItemClickListener {
	final GroupCreateActivity activity;

	GroupSecondItemClickListener(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.ageAdapter.setSelectedIndex(position);
		activity.ageAdapter.notifyDataSetChanged();
		activity.generation = position;
	}
}
