/*
 * Receives the Intent that MessageRouter built for a conversation and forwards it to the
 * dispatcher's notification broadcast, along with the two strings captured at construction.
 */
package com.garlara.secret.extra;

import android.content.Intent;

import com.garlara.framework.util.NumberParser;
import com.garlara.secret.entity.Conversation;

class ConversationIntentCallback implements MessageRouter.NavigationCallback<Intent> {
	final ChatNotificationDispatcher host;
	final Conversation conversation;
	final String firstExtra;
	final String secondExtra;

	ConversationIntentCallback(ChatNotificationDispatcher host, Conversation conversation, String firstExtra, String secondExtra) {
		this.host = host;
		this.conversation = conversation;
		this.firstExtra = firstExtra;
		this.secondExtra = secondExtra;
	}

	@Override
	public void onNavigate(Intent intent) {
		// Group conversations take the type from the parsed cid, all others from the parsed child
		// id. For example, a group whose cid is "12" is sent with type 12.
		int messageType = conversation.isGroup() ? NumberParser.parseInt(conversation.getCid()) : NumberParser.parseInt(conversation.getChildId());
		host.sendNotificationBroadcast(messageType, intent, firstExtra, secondExtra);
	}
}
