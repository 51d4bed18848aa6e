/*
 * Requests records for the next round, roundsNum + 1, starting from the epoch date and passing 10;
 * ListLoadCallback schedules the follow-up.
 */
package com.garlara.secret;

import java.util.Date;

class ListLoadTask implements Runnable {
    final GameDiceActivity activity;

    ListLoadTask(GameDiceActivity gameDiceActivity) {
        activity = gameDiceActivity;
    }

    @Override
    public void run() {
        activity.gameExecutor.loadRecords(activity.homeId, activity.roundsNum + 1, new Date(0L), 10, new ListLoadCallback(this));
    }
}
