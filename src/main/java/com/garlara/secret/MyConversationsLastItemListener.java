package com.garlara.secret;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Calls loadNextPage each time the last item becomes visible.
 */
class MyConversationsLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final MyConversationsActivity activity;

	MyConversationsLastItemListener(MyConversationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		activity.loadNextPage();
	}
}
