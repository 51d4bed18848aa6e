package com.garlara.secret;

import com.garlara.secret.entity.GridTag;
import com.garlara.view.GridDialog;

import java.util.List;

/**
 * Confirm in the speakers' sex dialog: the chosen tag's value is kept and its name shown.
 */
class GridIntConfirmListener implements GridDialog.OnConfirmListener {
	final GroupCreateThridActivity activity;

	GridIntConfirmListener(GroupCreateThridActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onConfirm() {
		List<GridTag<Integer>> selected = activity.sexAdapter.getSelectedItems();
		if (selected != null && selected.size() > 0) {
			GridTag<Integer> tag = selected.get(0);
			activity.limitSex = tag.entity;
			activity.genderText.setText(tag.name);
		}
	}
}
