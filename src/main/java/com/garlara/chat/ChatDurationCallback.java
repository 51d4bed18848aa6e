/*
 * Receives the result of the user-info fetch. On an OK response, it stores the chatDuration value
 * from the info on the builder, defaulting to 0.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class ChatDurationCallback implements BaseExcutor.StringResultCallback {
    final ShortVideoChatBuilder owner;

    ChatDurationCallback(ShortVideoChatBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onStringResult(String t) {
        ApiResponse response = new ApiResponse(t);
        if (response.isCodeOk()) {
            response.getInt("requestDuration", response.getInfo(), 0);
            // If the result is 0, showRequest will query again for the next request, and the
            // follow-up delay stays at the default.
            owner.chatDuration = response.getInt("chatDuration", response.getInfo(), 0);
        }
    }
}
