/*
 * Ignores the Chat it receives and on each result opens the stored conversation's chat through
 * Navigator, with the panel owner's context and the panel's conversation as the previous one.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;

class ChatRefreshCallBack implements BaseExcutor.ResultCallback<Chat> {

	final ApplyConversationCallBack panel;

	final Conversation conversation;

	ChatRefreshCallBack(ApplyConversationCallBack panel, Conversation conversation) {
		this.panel = panel;
		this.conversation = conversation;
	}

	@Override
	public void onResult(Chat info) {
		Navigator.openChatWithPrevious(panel.owner.context, conversation, panel.conversation);
	}

}
