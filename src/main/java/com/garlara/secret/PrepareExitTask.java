/*
 * Requests the home's info and lets PrepareExitCallback close the prepare screen when the reply
 * arrives.
 */
package com.garlara.secret;

class PrepareExitTask implements Runnable {
    final GameGusessPrepareActivity activity;

    PrepareExitTask(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gameExecutor.loadHomeInfo(this.activity.homeId, new PrepareExitCallback(this));
    }
}
