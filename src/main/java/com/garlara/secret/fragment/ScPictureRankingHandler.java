/*
 * Ends the picture ranking fragment's pull-to-refresh whenever any message arrives, whatever its
 * code, on the thread where this handler was created.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

class ScPictureRankingHandler extends Handler {

    private final ScPictureRankingFragment fragment;

    ScPictureRankingHandler(final ScPictureRankingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.refreshView.onRefreshComplete();
    }
}
