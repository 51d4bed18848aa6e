/*
 * Ends the pull-to-refresh state of LuckyPacketActivity's list on any message, whatever its what
 * value.
 */
package com.garlara.secret.redpacket;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final LuckyPacketActivity activity;

    RefreshHandler(LuckyPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.refreshListView.onRefreshComplete();
    }
}
