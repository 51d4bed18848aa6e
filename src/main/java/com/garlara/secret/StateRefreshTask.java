/*
 * Runnable that calls the activity's stopRecordDelayed when run, so the stop can be posted to a
 * handler.
 */
package com.garlara.secret;

class StateRefreshTask implements Runnable {
    final GameGusessPrepareActivity activity;

    StateRefreshTask(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stopRecordDelayed();
    }
}
