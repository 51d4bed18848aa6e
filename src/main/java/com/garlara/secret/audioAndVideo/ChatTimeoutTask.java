/*
 * Runs on a Timer thread and only posts to the activity handler, so the work happens on the
 * handler's thread: message 1 at once, then message 0 after 2000 ms.
 */
package com.garlara.secret.audioAndVideo;

import java.util.TimerTask;

class ChatTimeoutTask extends TimerTask {
    final AVchatActivity activity;

    ChatTimeoutTask(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
        activity.handler.sendEmptyMessageDelayed(0, 2000);
    }
}
