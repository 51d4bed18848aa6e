/*
 * Saves a chat history response and then opens the conversation's first-join chat screen.
 * handleResponse normalizes and stores the chats through the owner's chatDao before navigating.
 * onFailure navigates without saving, so the screen opens whether or not history arrived.
 */
package com.garlara.secret.executor;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;

import java.util.List;

/*
 * 请求聊天历史数据
 * 
 * 
 */
class ChatListRefreshCallBack extends ContextExcuter.UCallBack {

	final Conversation conversation;

	final ConversationExecutor owner;

	ChatListRefreshCallBack(ConversationExecutor excuter, boolean show,
			Conversation conversation) {
		excuter.super(show);
		owner = excuter;
		this.conversation = conversation;
	}

	@Override
	public void onSuccess(Object arg0) {
		handleResponse((String) arg0);
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		// The failure path opens the same screen with the same arguments as a successful response.
		Navigator.openChatFirstJoin(owner.context, conversation,
				1, true);
		owner.hideProgressDialog();

	}

	@Override
	public void handleResponse(String content) {
		super.handleResponse(content);

		owner.hideProgressDialog();
		ApiResponse response = new ApiResponse(content);
		if (response.isCodeOk()) {
			List<Chat> chatList = response.parseList(Chat.class);
			if (chatList != null && chatList.size() > 0) {
				for (Chat chat : chatList) {
					// Type-2 chats take their content as contentDetail. All chats are marked with
					// refresh direction 1 and their hasMask value as isAnonymous.
					if (2 == chat.getChatType()) {
						chat.setContentDetail(chat.getContent());
					}
					chat.setRefreshDirection(1);
					chat.setIsAnonymous(chat.getHasMask());
				}
				

				owner.chatDao.saveAll(chatList);
			}
		}
		// Runs for OK and non-OK codes alike; only the save depends on the code.
		Navigator.openChatFirstJoin(owner.context, conversation,
				1, true);
	}
}
