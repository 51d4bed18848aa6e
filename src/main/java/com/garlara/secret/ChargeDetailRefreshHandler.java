/*
 * Message target that stops the charge-detail pull-to-refresh animation; ChargeLogLoadMoreCallback
 * sends it message 0 whatever the reply contains.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class ChargeDetailRefreshHandler extends Handler {

    final FaceCoinChargeDetailActivity activity;

    ChargeDetailRefreshHandler(FaceCoinChargeDetailActivity i) {
        activity = i;
    }

    public void handleMessage(Message message) {
        activity.refreshView.onRefreshComplete();
    }
}
