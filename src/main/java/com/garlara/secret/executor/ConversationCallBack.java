/*
 * Parses a conversation reply. When the server code is OK and the info parses to a Conversation,
 * it sets isExit to 1 and saves the conversation through the ConversationDao singleton; any other
 * reply is dropped silently.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;

class ConversationCallBack implements BaseExcutor.StringResultCallback {

	final ConversationExecutor controller;

	ConversationCallBack(ConversationExecutor controller) {
		this.controller = controller;
	}

	@Override
	public void onStringResult(String msg) {
		ApiResponse response = new ApiResponse(msg);
		if (response.isCodeOk()) {
			Conversation conversation = response.parseInfo(Conversation.class);
			if (conversation != null) {
				conversation.setIsExit(1);
				ConversationDao.getInstance().saveConversation(conversation);
			}
		}
	}
}
