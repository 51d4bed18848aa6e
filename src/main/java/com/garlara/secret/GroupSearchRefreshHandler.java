package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the pull-up refresh of the search results once the last page was reached.
 */
class GroupSearchRefreshHandler extends Handler {
	final GroupSearchActivity activity;

	GroupSearchRefreshHandler(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.refreshListView.onRefreshComplete();
	}
}
