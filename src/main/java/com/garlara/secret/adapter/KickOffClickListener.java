/*
 * Confirms a kick-off from a dialog button: it dismisses the dialog, builds a GET url for the
 * KICK_OFF endpoint from the conversation id and the chat poster's user id, and sends it with
 * KickOffCallBack.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.Chat;

class KickOffClickListener implements DialogInterface.OnClickListener {
	final ChatAdapter chatContext;
	final Chat chat;

	KickOffClickListener(ChatAdapter chatContext, Chat chat) {
		this.chatContext = chatContext;
		this.chat = chat;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		RequestParams params = new RequestParams();
		params.put("conversationID", chatContext.conversation.getCid());
		params.put("userID", chat.getPosterId());

		String url = ApiUrls.buildUrl(ApiUrls.KICK_OFF, params.build());
		chatContext.http.get(url, new KickOffCallBack(this));
	}

}
