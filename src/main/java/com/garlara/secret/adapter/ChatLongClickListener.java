/*
 * Long-press handler that opens the audio recorder's chat menu for one message, passing a new
 * AudioCallback bound to that chat.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Chat;

class ChatLongClickListener implements View.OnLongClickListener {
	
	final Chat chat;
	final ChatAdapter adapter;

	ChatLongClickListener(ChatAdapter adapter, Chat chat) {
		this.adapter = adapter;
		this.chat = chat;
	}

	@Override
	public boolean onLongClick(View v) {
		if (chat != null)
			adapter.audioRecorder.showChatMenu(chat, adapter.conversationSupport, adapter.new AudioCallback(chat));
		// Returning true consumes the long press, so Android does not also deliver a click.
		return true;
	}

}
