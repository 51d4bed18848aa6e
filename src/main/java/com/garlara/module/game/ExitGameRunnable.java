package com.garlara.module.game;

/**
 * Asks the server to leave the room.
 */
class ExitGameRunnable implements Runnable {
    final GamePrepareActivity activity;

    ExitGameRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestExecutor.quitHome(activity.homeId, new ExitCallback(this));
    }
}
