/*
 * Timer tick that adds one to the elapsed recording seconds in recordMode and tells the activity's
 * voiceHandler, sending message 1 while under the limit and message 5 once it is exceeded.
 */
package com.garlara.secret;

import com.garlara.secret.api.AppLogger;
import com.garlara.secret.api.UserSession;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final GameGusessPrepareActivity activity;

    CountdownTask(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recordMode++;
        AppLogger.log(activity.logTag, "start - task - count - " + activity.recordMode);
        // The test is strictly greater: with a limit of 60, the tick that raises recordMode to 61
        // ends recording, and cancel() stops further ticks.
        if (activity.recordMode > UserSession.timeoutSeconds) {
            activity.recordState = 3;
            activity.voiceHandler.sendEmptyMessage(5);
            cancel();
        } else {
            activity.voiceHandler.sendEmptyMessage(1);
        }
    }
}
