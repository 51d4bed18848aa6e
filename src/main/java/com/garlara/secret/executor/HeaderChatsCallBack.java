/*
 * Saves a chat list response into the owner's chatDao, with no navigation and no caller
 * notification. Each chat is normalized before the bulk save. Non-OK codes and empty lists are
 * ignored, and both the failure and response paths hide the owner's progress dialog.
 */
package com.garlara.secret.executor;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.api.ApiResponse;

import java.util.List;

class HeaderChatsCallBack extends ContextExcuter.UCallBack {

	final ConversationExecutor owner;

	HeaderChatsCallBack(ConversationExecutor excuter,
			boolean isShow) {
		excuter.super(isShow);
		this.owner = excuter;
	}

	@Override
	public void onSuccess(Object arg0) {
		handleResponse((String) arg0);
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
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
					// Type-2 chats copy content into contentDetail. Every chat gets refresh
					// direction 1 and its isAnonymous value from hasMask.
					if (2 == chat.getChatType()) {
						chat.setContentDetail(chat.getContent());
					}
					chat.setRefreshDirection(1);
					chat.setIsAnonymous(chat.getHasMask());
				}
				

				// One saveAll call for the whole list, reached only when it is non-empty.
				owner.chatDao.saveAll(chatList);
			}
		}
	}

}
