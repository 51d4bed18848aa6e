/*
 * Chooses which screen to open for a chat once its secret lookup returns. An ok response that
 * parses to a Secret opens the photo wall with that secret. An ok response without one opens the
 * chat's image scan. Any other code still opens the photo wall, with a null secret.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

class ChatSecretCallBack implements BaseExcutor.StringResultCallback {

    final PosterChatAdapter adapter;
    final Chat              chat;

    ChatSecretCallBack(PosterChatAdapter adapter, Chat chat) {
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public void onStringResult(String s) {
        ApiResponse apiresponse = new ApiResponse(s);
        if(apiresponse.isCodeOk()) {
            Secret secret = (Secret)apiresponse.parseFirst(Secret.class);
            if(secret != null) {
                Navigator.openPhotoWallShow(this.adapter.activity, secret, this.chat, this.adapter.conversation);
            } else {
                Navigator.openChatImageScan(this.adapter.activity, this.chat);
            }
        } else {
            Navigator.openPhotoWallShow(this.adapter.activity, null, this.chat, this.adapter.conversation);
        }
    }
}
