package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks the mask theme the group's members get; its category id is sent as avatarType.
 */
class MaskItemClickListener implements AdapterView.OnItemClickListener {
	final GroupCreateActivity activity;

	MaskItemClickListener(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= activity.masks.size()) {
			return;
		}
		activity.maskAdapter.setSelectedIndex(position);
		activity.maskAdapter.notifyDataSetChanged();
		activity.avatarType = activity.maskAdapter.getCategoryId(position);
	}
}
