/*
 * Ends the hotspot comment list's refresh animation whenever it gets a message; the message
 * contents are ignored.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

class HotspotCommentRefreshHandler extends Handler {

    final HotspotCommentFragment fragment;

    HotspotCommentRefreshHandler(HotspotCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.refreshView.onRefreshComplete();
    }

}
