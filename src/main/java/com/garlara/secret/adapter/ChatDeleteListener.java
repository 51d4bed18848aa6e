package com.garlara.secret.adapter;

import com.garlara.secret.fragment.ChatFragment;

import android.content.DialogInterface;

import com.garlara.chat.ChatSidePanel;
import com.garlara.secret.entity.Chat;

/**
 * Handles the camera/album choice that answers another user's photo request.
 */
class ChatDeleteListener implements DialogInterface.OnClickListener {

    final ChatAdapter.ChatClickListener outer;
    final Chat            chat;

    ChatDeleteListener(ChatAdapter.ChatClickListener outer, Chat chat) {
        super();
        this.outer = outer;
        this.chat = chat;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        ChatSidePanel.sTestShown = true;
        // The dialog answers another user's photo request. The side panel keeps the request's
        // index so the next sent message carries it as showMsgId, which clears the request
        // once the reply is sent.
        ChatFragment fragment = outer.outer.chatActivity.getChatFragment();
        fragment.getShareHelper().select(chat.getChatIndex());
        switch (i) {
            case 0:
                // "拍照": the captured photo is uploaded from the camera result.
                fragment.takePhoto();
                break;
            case 1:
                // "相册": one picture is picked from the album.
                fragment.getImagePicker().showMessageDefault(1);
                break;
            // Any other position keeps the selection but opens nothing.
            default:
                break;
        }
    }
}
