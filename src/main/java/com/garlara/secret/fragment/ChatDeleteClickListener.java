/*
 * On click, it closes the fragment's XiuQiuQiang window, then asks messageExecutor to grabBall for
 * the captured chat id in the current conversation. BallGrabCallback receives the result.
 */
package com.garlara.secret.fragment;

import android.view.View;

class ChatDeleteClickListener implements View.OnClickListener {
    final ChatFragment fragment;
    final long chatId;

    ChatDeleteClickListener(ChatFragment fragment, long chatId) {
        this.fragment = fragment;
        this.chatId = chatId;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissXiuQiuQiangWindow();
        fragment.messageExecutor.grabBall(fragment.conversation.getCid(), chatId, new BallGrabCallback(this));
    }
}
