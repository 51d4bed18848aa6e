/*
 * String result callback that ignores the result and reloads the older local chats in the chat
 * fragment.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.executor.BaseExcutor;

/**
 * 收到结果后重新加载聊天记录
 */
class ReloadCallback implements BaseExcutor.StringResultCallback {

    final ChatFragment fragment;

    ReloadCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStringResult(String result) {
        fragment.loadOlderLocalChats();
    }
}
