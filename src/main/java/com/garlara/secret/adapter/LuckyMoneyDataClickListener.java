package com.garlara.secret.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.api.ForwardUris;

import java.util.Map;

class LuckyMoneyDataClickListener implements View.OnClickListener {

	final Chat chat;
	final ChatAdapter adapter;

	LuckyMoneyDataClickListener(ChatAdapter adapter, Chat chat) {
		this.adapter = adapter;
		this.chat = chat;
	}

	@Override
	public void onClick(View v) {
		Map params = ForwardUris
				.parseParamsWithPrefix(chat.getContentDetail(),
						"content://2faces/luckymoney/");
		String dataID = (String) params.get("dataID");
		// An empty or absent dataID leaves the tap with no effect.
		if (!TextUtils.isEmpty(dataID)) {
			adapter.luckyMoneyPopups.checkLuckyMoney(dataID, chat.getContent(),
					0, false, chat, null);
		}
	}

}
