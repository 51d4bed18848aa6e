/*
 * Delayed job that leaves a dice game automatically unless a start is pending.
 */
package com.garlara.secret;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.api.UserSession;

class AutoLeaveTask implements Runnable {
    final GameDiceActivity activity;

    AutoLeaveTask(GameDiceActivity gameDiceActivity) {
        activity = gameDiceActivity;
    }

    @Override
    public void run() {
        if (!activity.pendingStart) {
            // Reports round roundsNum + 1, then closes the prepare screen and this activity
            // without waiting for the reply.
            activity.gameExecutor.quitGame(activity.homeId, UserSession.getCurrentUserId(), activity.roundsNum + 1, 0, new AutoLeaveCallback(this));
            ActivityStack.finishByName(activity.gamePrepareTag);
            activity.finish();
        }
    }
}
