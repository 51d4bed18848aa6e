/*
 * Handler that, for any message regardless of its what value or payload, tells the fragment's
 * refreshView that refreshing is complete.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

class ChatFriendsRefreshHandler extends Handler {
    final ChatFriendsFragment fragment;

    ChatFriendsRefreshHandler(ChatFriendsFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        fragment.refreshView.onRefreshComplete();
    }
}
