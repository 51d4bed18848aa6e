/*
 * Click handler for the speak request entry on the conversations screen; it holds only the
 * activity it calls into.
 */
package com.garlara.secret;

import android.view.View;

/**
 * Calls clearSpeakRequestDot, then opens the speak request screen.
 */
class MyConversationsSpeakListener implements View.OnClickListener {
	final MyConversationsActivity activity;

	MyConversationsSpeakListener(MyConversationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSpeakRequestDot();
		activity.startActivity(SpeakRequestActivity.class);
	}
}
