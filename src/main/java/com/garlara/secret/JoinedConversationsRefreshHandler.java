/*
 * Handler that ends the pull-to-refresh on the joined conversations screen for any message it
 * handles, ignoring the message content.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class JoinedConversationsRefreshHandler extends Handler {
	final UserJoinedConversationsActivity activity;
	
	JoinedConversationsRefreshHandler(UserJoinedConversationsActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.refreshView.onRefreshComplete();
	}
}
