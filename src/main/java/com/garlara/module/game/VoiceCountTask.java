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
        // Runs once per timer period and counts the recording's length in seconds.
        activity.recordSwipeState++;
        AppLogger.log(activity.tag, "start - task - count - " + activity.recordSwipeState);
        // Past the limit, recordState is set to 3, message 5 stops the recording, and the timer
        // task cancels itself.
        if (activity.recordSwipeState > UserSession.timeoutSeconds) {
            activity.recordState = 3;
            activity.chatMessageHandler.sendEmptyMessage(5);
            cancel();
        } else {
            activity.chatMessageHandler.sendEmptyMessage(1);
        }
    }
}
