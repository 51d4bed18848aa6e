/*
 * Timer task that posts message 4 to the activity's handler, which moves the work from the Timer's
 * background thread onto the handler's thread.
 */
package com.garlara.secret.audioAndVideo;

import java.util.TimerTask;

class CallTimeoutTask extends TimerTask {

    final AudioChatActivity activity;

    CallTimeoutTask(AudioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(4);
    }
}
