/*
 * Runnable that calls the activity's finishRecording, so the call can be posted or run later.
 */
package com.garlara.module.game.Guess;

class RunActivityMethodTask implements Runnable {
    final GameGuessPrivateActivity activity;

    RunActivityMethodTask(GameGuessPrivateActivity gameGuessPrivateActivity) {
        this.activity = gameGuessPrivateActivity;
    }

    @Override
    public void run() {
        this.activity.finishRecording();
    }
}
