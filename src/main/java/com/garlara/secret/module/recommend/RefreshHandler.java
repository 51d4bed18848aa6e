/*
 * Ends a list's pull-to-refresh on the handler's thread: message 0 completes the conversation list
 * and message 1 completes the user list. The load callbacks send these messages with a one-second
 * delay.
 */
package com.garlara.secret.module.recommend;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final SeekSearchPresenter owner;

    RefreshHandler(SeekSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            owner.conversationPullList.onRefreshComplete();
        } else if (msg.what == 1) {
            owner.userPullList.onRefreshComplete();
        }
    }
}
