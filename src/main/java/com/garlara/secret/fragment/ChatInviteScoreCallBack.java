/*
 * Handles the reply to a request inviting the conversation partner to give a score. On success it
 * builds a local chat entry of type 12 bound to the current user and conversation, shows it and
 * saves it. On failure it shows the server's message as a toast.
 */
package com.garlara.secret.fragment;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class ChatInviteScoreCallBack implements BaseExcutor.ResultCallback<String> {
	final ChatDialogConfirmListener parent;

	ChatInviteScoreCallBack(ChatDialogConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(String string) {
		ApiResponse api = new ApiResponse(string);
		if (api.isCodeOk()) {
			Chat chat = api.parseInfo(Chat.class);
			chat.setUserId(UserSession.getCurrentUserId());
			chat.setCid(parent.fragment.conversation.getCid());
			chat.setChildId(parent.fragment.conversation.getChildId());
			// With no nickname the text uses a fixed phrase instead of naming the partner.
			if(!TextUtils.isEmpty(parent.fragment.conversation.getUserNickname())){
				chat.setContent("你邀请" + parent.fragment.conversation.getUserNickname() + "为你评分");
			}else{
				chat.setContent("你邀请她为你评分");
			}
			chat.setChatType(12);
			parent.fragment.addChat(chat);
			parent.fragment.chatDao.save(chat);
		}else{
			parent.fragment.showToastWithContext(parent.fragment.ownerActivity, api.getCodeMsg());
		}
	}
}
