/*
 * Handles the server's reply to a conversation query and merges it into the side panel's open
 * conversation. The other user's sex from the first returned conversation is always copied. The
 * poster's user id is filled in only when the panel's conversation has none yet. In that case the
 * conversation is also saved through the panel's store and set as the dispatcher's current
 * conversation.
 */
package com.garlara.chat;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.extra.MessageDispatcher;

import java.util.List;

class ConversationCallback implements BaseExcutor.ResultCallback<String>{
	final ChatSidePanel page;
	
	ConversationCallback(ChatSidePanel page) {
		super();
		this.page = page;
	}

	@Override
	public void onResult(String result) {
		ApiResponse res = new ApiResponse(result);
		if(res.isCodeOk()) {
			List<Conversation> conversations = res.parseInfoList(Conversation.class);
			if(ImageUtils.isListNotEmpty(conversations)) {
				// Only the first entry is read; any further conversations in the reply are
				// ignored.
				Conversation conversation = conversations.get(0);
				if(conversation!=null) {
					int sex = conversation.getUserSex();
					page.conversation.setUserSex(sex);
					// Only an empty post user id is filled, so an id already known locally is
					// never overwritten.
					if(!ImageUtils.isNotEmpty(page.conversation.getPostUserId())) {
						String userId = conversation.getUserId();
						if(ImageUtils.isNotEmpty(userId)) {
							page.conversation.setPostUserId(userId);
							page.conversationStore.updateConversation(page.conversation);
							// update current conversation
							MessageDispatcher.currentConversation = page.conversation;
						}
					}
				}
			}
		}
	}
}
