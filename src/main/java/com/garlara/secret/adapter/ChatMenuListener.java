/*
 * Handles a click in a chat's menu dialog. Only the first item (index 0) does anything: it saves
 * the chat's emoji through the adapter, and every other index is ignored.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.Chat;

/**
 * 聊天菜单控件
 */
class ChatMenuListener implements DialogInterface.OnClickListener {

    final PosterChatAdapter adapter;
    final Chat              chat;

    ChatMenuListener(PosterChatAdapter adapter, Chat chat) {
        this.adapter = adapter;
        this.chat = chat;

    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
            case 0: {
                this.adapter.saveEmoji(this.chat);
            }
        }
    }


}
