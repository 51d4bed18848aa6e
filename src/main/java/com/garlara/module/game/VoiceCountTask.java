/*
 * Timer task that counts recording seconds. Each run adds one to recordSeconds and logs it. Once
 * the count passes the session limit it sets recordState to 3, sends message what 5 to
 * voiceSendHandler and cancels itself; otherwise it sends what 1 to update the countdown.
 */
package com.garlara.module.game;

import com.garlara.secret.api.AppLogger;
import com.garlara.secret.api.UserSession;

import java.util.TimerTask;

class VoiceCountTask extends TimerTask {
    final GamePrepareActivity activity;

    VoiceCountTask(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recordSeconds++;
        AppLogger.log(activity.tag, "start - task - count - " + activity.recordSeconds);
        // The test is strictly greater, so with a limit of 60 the stop comes on the 61st run.
        if (activity.recordSeconds > UserSession.timeoutSeconds) {
            activity.recordState = 3;
            activity.voiceSendHandler.sendEmptyMessage(5);
            cancel();
        } else {
            activity.voiceSendHandler.sendEmptyMessage(1);
        }
    }
}
