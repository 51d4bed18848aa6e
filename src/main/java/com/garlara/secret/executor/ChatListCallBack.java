package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;

import java.util.Collections;
import java.util.List;

/**
 * Loads a page of chats for a MessageExecutor and keeps its requesting flag in step with the request.
 */
class ChatListCallBack extends BaseExcutor.UCallBack {

	final MessageExecutor chatExecutor;

	ChatListCallBack(MessageExecutor chatExecutor, boolean showDialog) {
		chatExecutor.super(showDialog);
		this.chatExecutor = chatExecutor;
	}

	@Override
	public void onStart() {
		super.onStart();
		// requesting is set true at start and cleared on both failure and response, so it must not be
		// left set by overrides.
		chatExecutor.requesting = true;
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		super.onFailure(t, strMsg, errorMsg);
		chatExecutor.requesting = false;
	}

	@Override
	public void handleResponse(String t) {
		super.handleResponse(t);
		chatExecutor.requesting = false;
		ApiResponse response = new ApiResponse(t);
		if (response.isCodeOk()) {
			List<Chat> items = response.parseInfoList(Chat.class);
			if (items != null && items.size() > 0) {
				// Items are reversed before saving, so the stored order is the opposite of the
				// server order.
				Collections.reverse(items);
				for (Chat chat : items) {
					// For chat type 2 the content is copied into contentDetail before saving.
					if (2 == chat.getChatType()) {
						chat.setContentDetail(chat.getContent());
					}
					chat.setRefreshDirection(1);
				}

				chatExecutor.chatDao.saveList(items);
			} else {
				// An empty or missing list on a successful response marks that no more pages
				// remain.
				chatExecutor.reachedTop = true;
			}
		}

	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
}
