/*
 * Handler that stops the pay log pull-to-refresh animation for any message; PayLogListCallback
 * sends it message 0 after each reply.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class PayLogRefreshHandler extends Handler {

    final FaceCoinPayLogActivity activity;

    PayLogRefreshHandler(FaceCoinPayLogActivity i) {
        super();
        activity = i;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.refreshView.onRefreshComplete();
    }
}
