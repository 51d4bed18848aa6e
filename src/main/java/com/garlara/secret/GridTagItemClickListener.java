package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tag in the age dialog: several ranges can be chosen together, but "不限" (the first tag)
 * stands alone, so picking it clears the others and picking another range clears it.
 */
class GridTagItemClickListener implements AdapterView.OnItemClickListener {
	final GroupCreateThridActivity activity;

	GridTagItemClickListener(GroupCreateThridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			activity.ageAdapter.clearSelected();
			activity.ageAdapter.selectPosition(0);
			return;
		}
		if (activity.ageAdapter.isPositionSelected(0)) {
			activity.ageAdapter.deselectPosition(0);
		}
		activity.ageAdapter.togglePosition(position);
	}
}
