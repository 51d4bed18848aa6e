/*
 * Called after a forward message is sent; it ignores the returned chat, shows a success toast and
 * closes the activity.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class ForwardChatCallback implements BaseExcutor.ResultCallback<Chat> {
	final ForwardActivity activity;

	ForwardChatCallback(ForwardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Chat chat) {
		// 转发成功
		activity.showToast("转发成功");
		activity.finish();
	}
}
