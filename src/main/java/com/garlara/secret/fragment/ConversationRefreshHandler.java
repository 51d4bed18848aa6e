/*
 * Ends RecommendConversationFragment's pull-to-refresh on any message; the message code and
 * payload are ignored.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

class ConversationRefreshHandler extends Handler {

	ConversationRefreshHandler(RecommendConversationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.refreshListView.onRefreshComplete();
	}

	private final RecommendConversationFragment fragment;
}
