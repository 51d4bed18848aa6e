/*
 * Stores a chat history response, then moves the user to the home screen and into the
 * conversation. Whatever the response code, handleResponse starts HomeActivity with position 3 and
 * recommendPosition 1, opens either the twoface conversation or the first-join chat, sets a
 * preference flag and finishes the given activity. A successful list is saved before any of this.
 * onFailure only opens the first-join chat and hides the dialog: there is no home screen, no flag
 * and no finish.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Intent;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.HomeActivity;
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
class ChatListHomeCallBack extends ContextExcuter.UCallBack {

	final Conversation conversation;

	/**
	 * The activity that is finished once navigation completes in handleResponse.
	 */
	final Activity activity;
	final ConversationExecutor owner;

	ChatListHomeCallBack(ConversationExecutor excuter, boolean show,
			Conversation conversation, Activity activity) {
		excuter.super(show);
		owner = excuter;
		this.conversation = conversation;
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object arg0) {
		handleResponse((String) arg0);
	}

	@Override
	public void onFailure(Throwable arg0, int arg1, String arg2) {
		super.onFailure(arg0, arg1, arg2);
		// On failure the chat still opens, with first-join arguments 1 and true, but the home
		// screen is skipped.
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
					// Type-2 chats copy content into contentDetail. Every chat gets refresh
					// direction 1 and takes isAnonymous from hasMask.
					if (2 == chat.getChatType()) {
						chat.setContentDetail(chat.getContent());
					}
					chat.setRefreshDirection(1);
					chat.setIsAnonymous(chat.getHasMask());
				}
				

				// The save runs only when the list is non-null and non-empty.
				owner.chatDao.saveAll(chatList);
			}
		}
		// Reached for non-OK codes as well, so navigation happens even when no history was stored.
		Intent intent = new Intent();
		intent.setClass(owner.context, HomeActivity.class);
		intent.putExtra("position", 3);
		intent.putExtra("recommendPosition", 1);
		owner.context.startActivity(intent);
		// isFaces picks which conversation screen opens on top of HomeActivity.
		if (conversation.isFaces()) {
			Navigator
					.openTwofaceConversation(owner.context, conversation);

		} else {
			Navigator.openChatFirstJoin(owner.context, conversation,
					1, true);
		}
		PreferenceHelper
				.putBoolean3(owner.context, "KEY_USER_ISUNLOCK_HOME", true);
		// The caller's activity is finished last, after both activities have been started.
		activity.finish();
	}
}
