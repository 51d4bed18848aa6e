/*
 * Closes ConversationSupportExcutor's support popup when a message with what==1 arrives.
 */
package com.garlara.secret.executor;

import android.os.Handler;
import android.os.Message;

class SupportTipHandler extends Handler {
	final ConversationSupportExcutor owner;

	SupportTipHandler(ConversationSupportExcutor owner) {
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message msg) {
		if (msg.what == 1) {
			if (owner.supportDialog != null) {
				owner.supportDialog.dismiss();
			}
		}
	}
}
