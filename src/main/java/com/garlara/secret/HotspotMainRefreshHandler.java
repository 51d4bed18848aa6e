/*
 * Handler that stops the main list's pull-to-refresh indicator on any message it receives,
 * whatever the message contains.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class HotspotMainRefreshHandler extends Handler {
    final HotspotMainActivity activity;

    HotspotMainRefreshHandler(HotspotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshList.onRefreshComplete();
    }
}
