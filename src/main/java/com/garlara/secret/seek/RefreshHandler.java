/*
 * Ends pull-to-refresh by message code: 0 completes the conversation list, 1 completes the user
 * list, and any other code does nothing.
 */
package com.garlara.secret.seek;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final SeekSearchActivity searchActivity;

	RefreshHandler(SeekSearchActivity activity) {
		super();
		searchActivity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 0) {
			searchActivity.conversationRefreshView.onRefreshComplete();
			return;
		}
		if (message.what == 1)
			searchActivity.userRefreshView.onRefreshComplete();
	}
}
