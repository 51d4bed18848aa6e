package com.garlara.secret;

import com.garlara.secret.entity.GridTag;
import com.garlara.view.GridDialog;

import com.garlara.secret.entity.MaskCategory;

import java.util.List;

/**
 * Confirm in the mask theme dialog: the chosen tag's value is kept and its name shown.
 */
class GridCategoryConfirmListener implements GridDialog.OnConfirmListener {
	final GroupCreateThridActivity activity;

	GridCategoryConfirmListener(GroupCreateThridActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onConfirm() {
		List<GridTag<MaskCategory>> selected = activity.maskAdapter.getSelectedItems();
		if (selected != null && selected.size() > 0) {
			GridTag<MaskCategory> tag = selected.get(0);
			activity.selectedMask = tag.entity;
			activity.maskTypeText.setText(tag.name);
		}
	}
}
