package com.garlara.secret;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * A tap on the search field shows the five latest searches, when there are any.
 */
class SearchPanelClickListener implements View.OnClickListener {
	final GroupSearchActivity activity;

	SearchPanelClickListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.historyList.clear();
		activity.historyList.addAll(activity.historyManager.getRecentGroupSearches());
		activity.historyAdapter.notifyDataSetChanged();
		if (activity.historyList.size() > 0) {
			activity.searchHistoryLayout.setVisibility(View.VISIBLE);
			activity.maskView.setVisibility(View.VISIBLE);
			activity.searchHistoryLayout.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(),
					android.R.anim.fade_in));
		}
	}
}
