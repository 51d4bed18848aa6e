/*
 * Requests records for the next round, from the epoch onward, with the same count argument of 10
 * used by the message poll.
 */
package com.garlara.secret;

import java.util.Date;

class RequestDataTask implements Runnable {
    final GameGusessActivity activity;

    RequestDataTask(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // new Date(0L) sets the start time to the epoch, so the request is not limited to messages
        // after any earlier cursor.
        activity.gameExecutor.loadRecords(this.activity.homeId, this.activity.roundsNum + 1, new Date(0L), 10, new RequestDataCallback(this));
    }
}
