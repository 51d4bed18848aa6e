/*
 * Delayed-message target for ConversationSupportExcutor's one-minute support countdown.
 */
package com.garlara.secret.executor;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final ConversationSupportExcutor owner;

	CountdownHandler(ConversationSupportExcutor conversationSupportExcutor) {
		this.owner = conversationSupportExcutor;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every message, whatever its what value, leads to a support-status request on the owner.
		owner.requestSupportStatus();
	}
}
