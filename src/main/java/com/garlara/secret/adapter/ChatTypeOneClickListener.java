/*
 * Uses the same ID-before-colon parsing as the other lucky-money tap handlers, with type 1 and
 * false as the fourth argument. It runs only when there is no conversation or the conversation
 * passes its authority check.
 */
package com.garlara.secret.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.entity.Chat;

class ChatTypeOneClickListener implements View.OnClickListener {

	final Chat chat;
	final ChatAdapter adapter;

	ChatTypeOneClickListener(ChatAdapter adapter, Chat chat) {
		this.adapter = adapter;
		this.chat = chat;
	}

	@Override
	public void onClick(View v) {
		if (adapter.conversation == null || adapter.conversation.checkAuthority("权限不足")) {
			if (chat != null) {
				String content = chat.getContentDetail();
				if (null != content && content.contains(":")) {
					// A detail of exactly ":" splits into an empty array, so the length check is
					// what prevents an index error there.
					String[] datas = content.split(":");
					if (null != datas && datas.length > 0) {
						String dataID = datas[0];
						if (!TextUtils.isEmpty(dataID)) {
							adapter.luckyMoneyPopups.checkLuckyMoney(dataID, chat.getContent(), 1, false, chat, null);
						}
					}
				}
			}
		}
	}

}
