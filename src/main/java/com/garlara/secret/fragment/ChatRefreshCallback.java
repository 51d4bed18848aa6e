/*
 * After the executor reports a refresh, reloads the chat fragment's first page; the reported
 * direction string is not used.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.executor.BaseExcutor;

class ChatRefreshCallback implements BaseExcutor.ResultCallback<String> {

    private final ChatFragment fragment;

    ChatRefreshCallback(final ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(String refreshDirection) {
        fragment.loadFirstPage();
    }
}
