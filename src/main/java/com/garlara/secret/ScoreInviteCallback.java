/*
 * Handles the reply to a score invitation sent from chat settings. On success it parses the
 * returned Chat and stamps it with the current user, the conversation's ids, an invitation text
 * and chat type 12. It then saves the chat through messageDao and puts it in a new resultIntent as
 * the "chat" extra.
 */
package com.garlara.secret;

import android.content.Intent;
import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class ScoreInviteCallback implements BaseExcutor.ResultCallback<String> {
	/**
	 * The conversation, DAO and result intent all come from the settings activity held in this
	 * field's activity member.
	 */
	final ChatSettingDismissListener activity;

	ScoreInviteCallback(ChatSettingDismissListener activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {
		ApiResponse apiResponse = new ApiResponse(response);
		if (apiResponse.isCodeOk()) {
			Chat scoreChat = apiResponse.parseInfo(Chat.class);
			scoreChat.setUserId(UserSession.getCurrentUserId());
			scoreChat.setCid(activity.activity.conversation.getCid());
			scoreChat.setChildId(activity.activity.conversation.getChildId());
			// A fixed invitation text is used when the conversation has no nickname.
			if (!TextUtils.isEmpty(activity.activity.conversation.getUserNickname())) {
				scoreChat.setContent("你邀请"+activity.activity.conversation.getUserNickname()+"为你评分");
			}else{
				scoreChat.setContent("你邀请她为你评分");
			}		
			scoreChat.setChatType(12);
			// A new Intent replaces any earlier resultIntent, so only the latest invitation is
			// carried.
			activity.activity.resultIntent = new Intent();
			activity.activity.resultIntent.putExtra("chat", scoreChat);
			activity.activity.messageDao.save(scoreChat);
		}else{
			activity.activity.showToast(apiResponse.getCodeMsg());
		}
	}
}
