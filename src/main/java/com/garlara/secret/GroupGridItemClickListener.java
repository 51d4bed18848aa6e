package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks the speakers' orientation; the selected index is what the group is created with.
 */
class GroupGridItemClickListener implements AdapterView.OnItemClickListener {
	final GroupCreateActivity activity;

	GroupGridItemClickListener(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.orientationAdapter.setSelectedIndex(position);
		activity.orientationAdapter.notifyDataSetChanged();
	}
}
