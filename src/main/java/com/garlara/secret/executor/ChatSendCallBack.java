/*
 * On each result, ignores the Chat and opens the stored conversation's chat via Navigator, with
 * the window owner's context and the window's conversation as the previous one.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;

class ChatSendCallBack implements BaseExcutor.ResultCallback<Chat> {

	final ApplyFacesCallBack window;
	final Conversation conversation;

	ChatSendCallBack(ApplyFacesCallBack window, Conversation conversation) {
		this.window = window;
		this.conversation = conversation;
	}

	@Override
	public void onResult(Chat info) {
		Navigator.openChatWithPrevious(window.owner.context, conversation, window.conversation);
	}

}
