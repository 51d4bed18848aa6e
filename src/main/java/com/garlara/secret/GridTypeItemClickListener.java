package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tag in the speakers' orientation dialog: only one can be chosen, so it replaces the earlier choice.
 */
class GridTypeItemClickListener implements AdapterView.OnItemClickListener {
	final GroupCreateThridActivity activity;

	GridTypeItemClickListener(GroupCreateThridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.orientationAdapter.clearSelected();
		activity.orientationAdapter.selectPosition(position);
	}
}
