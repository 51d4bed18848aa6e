package com.garlara.secret;

import com.garlara.secret.entity.GridTag;
import com.garlara.view.GridDialog;

import java.util.List;

/**
 * Confirm in the speakers' orientation dialog: the chosen tag's value is kept and its name shown.
 */
class GridTypeConfirmListener implements GridDialog.OnConfirmListener {
	final GroupCreateThridActivity activity;

	GridTypeConfirmListener(GroupCreateThridActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onConfirm() {
		List<GridTag<Integer>> selected = activity.orientationAdapter.getSelectedItems();
		if (selected != null && selected.size() > 0) {
			GridTag<Integer> tag = selected.get(0);
			activity.orientation = tag.entity;
			activity.orientationText.setText(tag.name);
		}
	}
}
