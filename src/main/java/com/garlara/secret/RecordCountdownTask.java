/*
 * Counts recording time for SystemMessageActivity and signals its messageHandler with message 1 on
 * each tick. Once the limit is passed, it sets recordState 3, sends message 5 and cancels itself.
 */
package com.garlara.secret;

import com.garlara.secret.api.UserSession;

import java.util.TimerTask;

/**
 * Runs once per tick during recording and counts the elapsed seconds in recordSeconds.
 */
class RecordCountdownTask extends TimerTask {
    final SystemMessageActivity activity;

    RecordCountdownTask(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.recordSeconds += 1;
        // The test is strictly greater: with a limit of 60, tick 60 still sends message 1 and tick
        // 61 stops the recording.
        if (activity.recordSeconds > UserSession.timeoutSeconds) {
            activity.recordState = 3;
            this.activity.messageHandler.sendEmptyMessage(5);
            cancel();
            return;
        }
        this.activity.messageHandler.sendEmptyMessage(1);
    }
}
