/*
 * Timer task for a call's time limit: posts handler message 2 at once and message 3 after 4000 ms
 * to the activity.
 */
package com.garlara.secret.audioAndVideo;

import java.util.TimerTask;

class AVchatCallTimeoutTask extends TimerTask{

    final AVchatActivity activity;

    AVchatCallTimeoutTask(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(2);
        activity.handler.sendEmptyMessageDelayed(3, 4000);
    }
}
