/*
 * Handles the reply to a twofaces join request. It uses a plain AjaxCallBack rather than
 * UCallBack, so no progress dialog is involved. On an OK code with a parsed conversation it marks
 * it, clears its unread count, assigns the current user, saves it, stores chats from the response,
 * loads history, tags it by creation date and returns it to the caller. Code 3105 shows the
 * server's message; other codes do nothing.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.Logger;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class JoinTwoFacesCallBack extends AjaxCallBack {

	final BaseExcutor.ResultCallback callback;

	final ConversationExecutor owner;

	JoinTwoFacesCallBack(ConversationExecutor excuter,
			BaseExcutor.ResultCallback callback) {
		super();
		this.owner = excuter;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object obj) {
		// The payload is cast to String. handleJoinResponse is public and can also be called
		// directly with a response string.
		handleJoinResponse((String) obj);
	}

	public void handleJoinResponse(String content) {
		// The base class sees the raw content before any parsing happens here.
		super.onSuccess(content);
		ApiResponse response = new ApiResponse(content);
		Logger.debug("Join twofaces Conversation requesting response:"
				+ content);
		if (response.isCodeOk()) {
			Conversation newConversation = response
					.parseInfo(Conversation.class);
			if (newConversation != null) {
				// Mark 1, isExit 1, an unread count of 0 and the current user's id are all set
				// before the save, so they are stored.
				newConversation.setMark(1);
				newConversation.setIsExit(1);
				newConversation.setNewMessageCount(0);
				newConversation.setUserId(UserSession.getCurrentUserId());
				// Saved first; saveChatsFromResponse and loadChatHistory then work on the
				// stored conversation.
				owner.conversationDao.saveConversation(newConversation);
				owner.saveChatsFromResponse(newConversation, response);
				owner.loadChatHistory(newConversation);
				// The push tag is based on creation date and added after history loading.
				PushHelper.addTagWithDate(owner.context,
						newConversation.getTag(),
						newConversation.getCreateDate());
				if (callback != null) {
					// Reached only after the save, chat storage and tagging; a null parse skips
					// everything.
					callback.onResult(newConversation);
				}
			}
		} else if (response.getCode() == 3105) {
			// Only 3105 gets feedback; every other non-OK code is silently dropped.
			IlunToast.show(owner.context, response.getCodeMsg());
		}
	}
}
