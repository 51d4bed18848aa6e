/*
 * Dialog button handler that hands its captured chat to the adapter's copyText, whatever button
 * index arrives; it does not dismiss the dialog itself.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.Chat;

class DeleteChatClickListener implements DialogInterface.OnClickListener {

    final PosterChatAdapter chatAdapter;
    final Chat chat;

    DeleteChatClickListener(PosterChatAdapter chatAdapter, Chat chat) {
        super();
        this.chatAdapter = chatAdapter;
        this.chat = chat;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int iWhich) {
        this.chatAdapter.copyText(this.chat);
    }
}
