/*
 * Handler whose only job is to stop the owner fragment's pull-to-refresh indicator on any message,
 * without calling super.handleMessage.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

class ContactFriendsHandler extends Handler {

    final ContactFriendsFragment owner;

    ContactFriendsHandler(ContactFriendsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.refreshListView.onRefreshComplete();
    }
}
