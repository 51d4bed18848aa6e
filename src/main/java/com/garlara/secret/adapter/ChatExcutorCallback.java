/*
 * Decides which screen opens for a chat image once the server reply arrives. The reply string is
 * wrapped in ApiResponse. A good code with a parsable Secret leads to the photo wall view, and so
 * does any bad code. Only a good code with no Secret leads to the plain chat image viewer. Both
 * screens are opened from the adapter's chatActivity and receive the same chat.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

class ChatExcutorCallback implements BaseExcutor.StringResultCallback {
    final ChatAdapter chatAdapter;
    final Chat chat;

    ChatExcutorCallback(ChatAdapter chatAdapter, Chat chat) {
        this.chatAdapter = chatAdapter;
        this.chat = chat;
    }

    @Override
    public void onStringResult(String s) {
        ApiResponse resp = new ApiResponse(s);
        if (resp.isCodeOk()) {
            Secret secret = resp.parseFirst(Secret.class);
            if (secret != null) {
                Navigator.openPhotoWallShow(chatAdapter.chatActivity, null, chat, chatAdapter.conversation);
            } else {
                Navigator.openChatImageScan(chatAdapter.chatActivity, chat);
            }
        } else {
            Navigator.openPhotoWallShow(chatAdapter.chatActivity, null, chat, chatAdapter.conversation);
        }
    }
}
