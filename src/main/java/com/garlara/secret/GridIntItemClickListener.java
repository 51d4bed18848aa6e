package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tag in the speakers' sex dialog: only one can be chosen, so it replaces the earlier choice.
 */
class GridIntItemClickListener implements AdapterView.OnItemClickListener {
	final GroupCreateThridActivity activity;

	GridIntItemClickListener(GroupCreateThridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.sexAdapter.clearSelected();
		activity.sexAdapter.selectPosition(position);
	}
}
