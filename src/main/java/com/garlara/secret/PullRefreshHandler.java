/*
 * Handler for SystemMessageActivity's pull-to-refresh list. Message what 0 ends the refresh
 * through onRefreshComplete; every other message is ignored.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

  class PullRefreshHandler extends Handler {
    final SystemMessageActivity activity;

    PullRefreshHandler(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.refreshListView.onRefreshComplete();
                return;
            default:
                return;
        }
    }
}
