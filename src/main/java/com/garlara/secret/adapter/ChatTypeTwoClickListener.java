/*
 * Mirrors the type-one handler but passes lucky-money type 2. When there is no conversation, or
 * the conversation passes its authority check, the ID before the first colon in the content detail
 * is sent to checkLuckyMoney.
 */
package com.garlara.secret.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.entity.Chat;

class ChatTypeTwoClickListener implements View.OnClickListener {

	final Chat chat;
	final ChatAdapter adapter;

	ChatTypeTwoClickListener(ChatAdapter adapter, Chat chat) {
		this.adapter = adapter;
		this.chat = chat;
	}

	@Override
	public void onClick(View v) {
		if (adapter.conversation == null || adapter.conversation.checkAuthority("权限不足")) {
			String content = chat.getContentDetail();
			if (null != content && content.contains(":")) {
				String[] datas = content.split(":");
				if (null != datas && datas.length > 0) {
					String dataID = datas[0];
					if (!TextUtils.isEmpty(dataID)) {
						adapter.luckyMoneyPopups.checkLuckyMoney(dataID, chat.getContent(),
								2, false, chat, null);
					}
				}
			}
		}
	}

}
