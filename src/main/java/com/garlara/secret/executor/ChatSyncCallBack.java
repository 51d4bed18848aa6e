package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;

import java.util.List;

/**
 * Handles the history fetch started by fetchRange. It keeps the owner's requesting flag set from
 * start until a failure or a response arrives.
 */
class ChatSyncCallBack extends BaseExcutor.UCallBack {

	final BaseExcutor.StringResultCallback callback;
	final MessageExecutor owner;

	ChatSyncCallBack(MessageExecutor owner, boolean showingProgress, BaseExcutor.StringResultCallback callback) {
		owner.super(showingProgress);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object t) {
		String result = (String) t;
		handleResponse(result);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Until this is cleared, fetchRange and fetchNewer skip sending.
		owner.requesting = true;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		owner.requesting = false;
	}

	@Override
	public void handleResponse(String requestResult) {
		super.handleResponse(requestResult);
		owner.requesting = false;
		ApiResponse result = new ApiResponse(requestResult);
		if (result.isCodeOk()) {
			List<Chat> chats = result.parseInfoList(Chat.class);
			if (chats != null && chats.size() > 0) {
				for (Chat chat : chats) {
					// For chat type 2, content is also copied into contentDetail before saving.
					if (2 == chat.getChatType()) {
						chat.setContentDetail(chat.getContent());
					}
					// Synced history gets refresh direction 0, the same value getOlderChats gives
					// its pages.
					chat.setRefreshDirection(0);
				}
				owner.chatDao.saveList(chats);
				// The callback fires only after chats were saved. An empty or non-ok response
				// never calls it.
				if (callback != null)
					callback.onStringResult(null);
			} else {
				// An ok response with no chats sets reachedTop, which stops all later server
				// fetches.
				owner.reachedTop = true;
			}
		}
	}
}
