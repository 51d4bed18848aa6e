/*
 * Delayed runnable for group forwards; when it runs, it reads the activity and text from its
 * owning callback and calls sendForwardMessage with the conversation and true.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Conversation;

class ForwardGroupDelayedTask implements Runnable {
	final ForwardGroupConversationCallback outer;
	final Conversation conversation;

	ForwardGroupDelayedTask(ForwardGroupConversationCallback outerClass, Conversation conversation) {
		this.outer = outerClass;
		this.conversation = conversation;
	}

	@Override
	public void run() {
		outer.activity.sendForwardMessage(outer.text, conversation, true);
	}
}
