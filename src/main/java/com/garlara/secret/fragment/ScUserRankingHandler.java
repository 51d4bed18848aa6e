/*
 * Ends the user ranking fragment's pull-to-refresh on any incoming message, ignoring its code, on
 * the thread where this handler was created.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

class ScUserRankingHandler extends Handler {

    private final ScUserRankingFragment fragment;

    ScUserRankingHandler(final ScUserRankingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.refreshView.onRefreshComplete();
    }
}
