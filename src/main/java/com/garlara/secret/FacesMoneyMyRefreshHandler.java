/*
 * Ends the pull-to-refresh state of FacesMoneyMyActivity's list for any message, whatever its code
 * or payload.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class FacesMoneyMyRefreshHandler extends Handler {
    final FacesMoneyMyActivity activity;

    FacesMoneyMyRefreshHandler(FacesMoneyMyActivity facesMoneyMyActivity) {
        // The no-argument constructor binds this handler to the Looper of the thread that creates
        // it.
        super();
        activity = facesMoneyMyActivity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.refreshList.onRefreshComplete();
    }
}
