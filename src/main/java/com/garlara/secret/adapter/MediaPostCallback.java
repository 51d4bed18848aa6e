/*
 * Handles the result of posting a chat's media. When the code is ok, a game chat request is sent
 * for the chat's poster in the current conversation with the media duration and an
 * EmptyConversationListener. Otherwise the response's code message is shown as a toast.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class MediaPostCallback implements BaseExcutor.ResultCallback<String> {

    final ChatAdapter.ChatClickListener outer;
    final Chat              chat;

    MediaPostCallback(ChatAdapter.ChatClickListener outer, Chat chat) {
        super();
        this.outer = outer;
        this.chat = chat;
    }

    @Override
    public void onResult(String s) {
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            outer.outer.chatExecutor.requestGameChat(chat.getPosterId(), outer.outer.conversation.getCid(), 3, 3,
                    outer.outer.conversation.getCurrentHasMask(), new EmptyConversationListener(this),
                    chat.getMediaDuration(), outer.outer.conversation);
        } else {
            outer.outer.chatActivity.showToast(apiresponse.getCodeMsg());
        }
    }
}
