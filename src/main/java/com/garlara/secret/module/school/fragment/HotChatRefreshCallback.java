/*
 * Works like HotChatCallback, except that prepareChat runs on every result, even with no pending
 * action. The pending action, if any, runs next, and the data is reloaded last.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class HotChatRefreshCallback implements BaseExcutor.ResultCallback<Chat> {
    final SchoolChatHotFragment fragment;

    HotChatRefreshCallback(SchoolChatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Chat chat) {

        fragment.prepareChat();
        if (fragment.pendingAction != null) {

            fragment.pendingAction.run();
        }
        fragment.loadData();

    }
}
