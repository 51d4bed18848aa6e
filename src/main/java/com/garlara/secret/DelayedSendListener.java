/*
 * Posts message 2 to the enclosing activity's handler with a 2000 ms delay when the string result
 * is non-empty; an empty result posts nothing.
 */
package com.garlara.secret;

import com.garlara.secret.executor.BaseExcutor;

class DelayedSendListener implements BaseExcutor.StringResultCallback {
    final HomeMessageHandler activity;

    DelayedSendListener(HomeMessageHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onStringResult(String result) {
        if (result.length() > 0) {
            activity.activity.handler.sendEmptyMessageDelayed(2, 2000L);
        }
    }
}
