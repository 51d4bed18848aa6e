/*
 * Runnable that, when run, asks the prepare activity to stop its current voice recording.
 */
package com.garlara.module.game;

class ActivityUpdateRunnable implements Runnable {
    final GamePrepareActivity activity;

    ActivityUpdateRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stopRecording();
    }
}
