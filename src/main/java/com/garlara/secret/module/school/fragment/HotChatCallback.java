/*
 * Runs when a Chat result arrives for SchoolChatHotFragment. If an action is pending, it prepares
 * the chat and runs that action; in every case it then reloads the fragment's data.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class HotChatCallback implements BaseExcutor.ResultCallback<Chat> {
    final SchoolChatHotFragment fragment;

    HotChatCallback(SchoolChatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Chat chat) {

        if (fragment.pendingAction != null) {
            fragment.prepareChat();
            fragment.pendingAction.run();
        }
        fragment.loadData();
    }
}
