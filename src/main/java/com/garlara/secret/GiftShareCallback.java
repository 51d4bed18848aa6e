/*
 * After the gift message is sent, it shows a success toast. When a conversation was supplied it
 * opens that chat; with a null conversation the user stays on the current screen.
 */
package com.garlara.secret;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class GiftShareCallback implements BaseExcutor.ResultCallback<Chat> {
	final GiftDetailActivity activity;
	final Conversation conversation;

	GiftShareCallback(GiftDetailActivity activity, Conversation conversation) {
		this.activity = activity;
		this.conversation = conversation;
	}

	@Override
	public void onResult(Chat result) {
		activity.showToast("发送成功");
		if (conversation != null) {
			// 发送礼物成功后进入聊天界面
			Navigator.openChat(activity.context, conversation);
		}
	}
}
