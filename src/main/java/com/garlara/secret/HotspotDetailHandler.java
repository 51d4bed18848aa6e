/*
 * Message handler bound to the detail activity. Its handleMessage body is empty, so any message
 * sent to it has no effect.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class HotspotDetailHandler extends Handler {
    final HotspotDetailActivity activity;

    HotspotDetailHandler(HotspotDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
    }

}
