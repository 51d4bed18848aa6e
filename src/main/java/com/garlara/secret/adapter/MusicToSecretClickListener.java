/*
 * Sends a chat's music content to the CHAT_TO_SECRET endpoint when clicked, passing the music
 * JSON, the chat index and the conversation id; PhotoWallHandler then opens the result.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Chat;

class MusicToSecretClickListener implements View.OnClickListener {
	final ChatAdapter chatContext;
	final Chat chat;

	MusicToSecretClickListener(ChatAdapter chatContext, Chat chat) {
		this.chatContext = chatContext;
		this.chat = chat;

	}

	@Override
	public void onClick(View v) {
		RequestParams params = new RequestParams();
		params.put("contentText", chat.getMusicJson());
		params.put("chatIndex", chat.getChatIndex());
		params.put("cid", chatContext.conversation.getCid());
		// This request goes through HttpRequestBuilder rather than the adapter's http client used
		// by the dialog listeners.
		HttpRequestBuilder.getInstance().send(ApiUrls.CHAT_TO_SECRET, params, new PhotoWallHandler(this));
	}
}
