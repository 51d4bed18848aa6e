package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.secret.entity.GridTag;
import com.garlara.view.GridDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirm in the age dialog: keeps the chosen ranges and shows their names; nothing chosen means
 * "不限".
 */
class GridTagConfirmListener implements GridDialog.OnConfirmListener {
	final GroupCreateThridActivity activity;

	GridTagConfirmListener(GroupCreateThridActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onConfirm() {
		List<GridTag<Integer>> selected = activity.ageAdapter.getSelectedItems();
		activity.selectedAges.clear();
		List<String> names = new ArrayList<String>();
		if (selected != null) {
			for (GridTag<Integer> tag : selected) {
				activity.selectedAges.add(tag.entity);
				names.add(tag.name);
			}
		}
		if (activity.selectedAges.isEmpty()) {
			activity.selectedAges.add(0);
			names.add("不限");
		}
		activity.ageText.setText(TextUtils.join(",", names));
	}
}
