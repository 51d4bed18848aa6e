package com.garlara.secret;

import android.view.View;

/**
 * A step label: labels before the header (index 3) show page i, labels after it page i - 1; the
 * header itself shows or hides the optional labels.
 */
class GroupTabClickListener implements View.OnClickListener {
	final GroupCreateActivity activity;

	GroupTabClickListener(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = v.getId();
		if (index == 3) {
			activity.indicatorVisible = !activity.indicatorVisible;
			for (int i = 4; i < activity.navTexts.length; i++) {
				activity.navTexts[i].setVisibility(activity.indicatorVisible ? View.VISIBLE : View.GONE);
			}
			return;
		}
		int page = index < 3 ? index : index - 1;
		GroupCreateActivity.pager.setCurrentItem(page);
		activity.changeTextColor(index);
	}
}
