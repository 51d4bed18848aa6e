/*
 * Dialog button handler that reopens the adapter's rename dialog for the same chat, so a nickname
 * can be entered again.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.Chat;

class NicknameRetryListener implements DialogInterface.OnClickListener {

    final ChatAdapter adapter;
    final Chat chat;

    NicknameRetryListener(ChatAdapter adapter, Chat chat) {
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.showRenameDialog(chat);
    }

}
