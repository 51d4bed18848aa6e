/*
 * Sends the quit-game request for the activity's room, the current user and the current round,
 * with 0 as the fourth argument; ExitCallback finishes the activity when the result arrives.
 */
package com.garlara.module.game;

import com.garlara.secret.api.UserSession;

class ExitGameRunnable implements Runnable {
    final GamePrepareActivity activity;

    ExitGameRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestExecutor.quitGame(activity.homeId, UserSession.getUserId(), activity.roundsNum, 0, new ExitCallback(this));
    }
}
