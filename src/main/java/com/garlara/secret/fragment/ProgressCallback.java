/*
 * Progress listener for one outgoing message: each int result is stored as the progress on the
 * message's chat, and the fragment's adapters are then told to redraw.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.executor.BaseExcutor;

/**
 * 发送进度回调 - 更新消息发送进度
 */
class ProgressCallback implements BaseExcutor.IntResultCallback {

    final ChatFragment fragment;
    final ConversationMessage message;

    ProgressCallback(ChatFragment fragment, ConversationMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onIntResult(int type) {
        message.getChat().setProgress(type);
        fragment.notifyAdapters();
    }
}
