package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main thread: any message redraws the friend list with the data it holds now.
 */
class ChatFriendsHandler extends Handler {

    final ChatFriendsFragment fragment;

    ChatFriendsHandler(ChatFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
