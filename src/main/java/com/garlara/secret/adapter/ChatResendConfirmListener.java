package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.Chat;

/**
 * Dialog button handler that resends the given chat through the chat fragment.
 */
class ChatResendConfirmListener implements DialogInterface.OnClickListener {
	final ChatAdapter adapter;
	final Chat chat;

    public void onClick(DialogInterface dialog, int which) {
        adapter.chatActivity.getChatFragment().resendChat(chat);
    }

    ChatResendConfirmListener(ChatAdapter adapter, Chat chat) {
        this.adapter = adapter;
        this.chat = chat;
    }
}
