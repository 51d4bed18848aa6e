/*
 * Each run posts handler message 1 at once and queues message 0 two seconds later, so every run
 * adds another delayed message 0.
 */
package com.garlara.secret.audioAndVideo;

import java.util.TimerTask;

class TickTimerTask extends TimerTask {
    final AudioChatActivity activity;

    TickTimerTask(AudioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
        activity.handler.sendEmptyMessageDelayed(0, 2000);
    }
}
