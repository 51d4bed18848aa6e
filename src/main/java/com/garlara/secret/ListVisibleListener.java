package com.garlara.secret;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Loads the next page of results when the end of the list comes into sight.
 */
class ListVisibleListener implements PullToRefreshBase.OnItemVisibleListener {
	final GroupSearchActivity activity;

	ListVisibleListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemVisible() {
		activity.loadNextPage();
	}
}
