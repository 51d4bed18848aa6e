/*
 * Receives the Conversation looked up for an incoming chat message and attaches it to the pending
 * intent. It then points the intent at ChatActivity and has the dispatcher post it as a
 * notification of type 70, using the message's dst and dsc values as the two text arguments.
 */
package com.garlara.secret.extra;

import android.content.Intent;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class ChatIntentCallback implements BaseExcutor.ResultCallback<Conversation> {
	final ChatNotificationDispatcher host;
	final Intent intent;
	final ChatMessage message;

	ChatIntentCallback(ChatNotificationDispatcher host, Intent intent, ChatMessage message) {
		this.host = host;
		this.intent = intent;
		this.message = message;
	}

	@Override
	public void onResult(Conversation conversation) {
		intent.putExtra("conversation", conversation);
		intent.setClass(host.context, ChatActivity.class);
		// Type 70 is fixed here, unlike ConversationIntentCallback, which derives the type from
		// the conversation ids.
		host.sendNotificationBroadcast(70, intent, message.getDst(), message.getDsc());
	}
}
