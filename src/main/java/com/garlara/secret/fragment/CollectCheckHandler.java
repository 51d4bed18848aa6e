/*
 * Handler that ends the owner's pull-to-refresh animation whenever any message arrives; the
 * message's what and contents are ignored.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

class CollectCheckHandler extends Handler {

    final CollectCheckFragment owner;

    CollectCheckHandler(CollectCheckFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.refreshListView.onRefreshComplete();
    }
}
