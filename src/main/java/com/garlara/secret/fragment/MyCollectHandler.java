/*
 * Handler that finishes the owner's pull-to-refresh on any message; MyCollectLoadCallback sends
 * message 0 here on both success and failure.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

class MyCollectHandler extends Handler {

    final MyCollectFragment owner;

    MyCollectHandler(MyCollectFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.refreshView.onRefreshComplete();
    }
}
