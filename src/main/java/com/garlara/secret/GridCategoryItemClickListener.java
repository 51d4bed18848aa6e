package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tag in the mask theme dialog: only one can be chosen, so it replaces the earlier choice.
 */
class GridCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final GroupCreateThridActivity activity;

	GridCategoryItemClickListener(GroupCreateThridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.maskAdapter.clearSelected();
		activity.maskAdapter.selectPosition(position);
	}
}
