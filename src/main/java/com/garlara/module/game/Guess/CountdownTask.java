/*
 * Counts recording seconds on the timer thread and hands each tick to the activity's message
 * handler, so the UI is only touched on that handler's thread.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.UserSession;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final GameGuessPrivateActivity activity;

    CountdownTask(final GameGuessPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recordCounter++;
        // Once the count passes the limit, state 3 is set, message 5 ends the recording, and the
        // task cancels itself so it stops firing.
        if (activity.recordCounter > UserSession.timeoutSeconds) {
            activity.recordState = 3;
            activity.messageHandler.sendEmptyMessage(5);
            this.cancel();
        } else {
            activity.messageHandler.sendEmptyMessage(1);
        }
    }
}
