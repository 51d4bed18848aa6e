/*
 * Ends the pull-to-refresh state of FacesMoneyExchangeLogActivity for any message, whatever its
 * code or payload.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class ExchangeLogRefreshHandler extends Handler {
    final FacesMoneyExchangeLogActivity activity;

    ExchangeLogRefreshHandler(FacesMoneyExchangeLogActivity facesMoneyExchangeLogActivity) {
        super();
        activity = facesMoneyExchangeLogActivity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.refreshLayout.onRefreshComplete();
    }
}
