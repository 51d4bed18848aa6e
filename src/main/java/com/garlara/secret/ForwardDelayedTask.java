/*
 * Runnable posted by ForwardConversationCallback; when it runs, it sends the callback's text into
 * the held conversation through sendForwardMessage with the flag true.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Conversation;

class ForwardDelayedTask implements Runnable {
	final ForwardConversationCallback outer;
	final Conversation conversation;

	ForwardDelayedTask(ForwardConversationCallback outerClass, Conversation conversation) {
		this.outer = outerClass;
		this.conversation = conversation;
	}

	@Override
	public void run() {
		outer.activity.sendForwardMessage(outer.text, conversation, true);
	}
}
