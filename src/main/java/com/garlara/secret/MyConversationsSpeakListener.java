package com.garlara.secret;

import android.view.View;

/**
 * Calls isSessionExpired, then opens the speak request screen.
 */
class MyConversationsSpeakListener implements View.OnClickListener {
	final MyConversationsActivity activity;

	MyConversationsSpeakListener(MyConversationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isSessionExpired();
		activity.startActivity(SpeakRequestActivity.class);
	}
}
