/*
 * Reads the recorder's current amplitude, passes it to updateVolume, then posts the activity's
 * startRecordRunnable on mainHandler to run 300 ms later.
 */
package com.garlara.module.game.Guess;

class PostDelayedDrawTask implements Runnable {
    final GameGuessPrivateActivity activity;

    PostDelayedDrawTask(GameGuessPrivateActivity gameGuessPrivateActivity) {
        this.activity = gameGuessPrivateActivity;
    }

    @Override
    public void run() {
        double amplitude = this.activity.audioRecorder.getAmplitude();
        this.activity.updateVolume(amplitude);
        this.activity.mainHandler.postDelayed(this.activity.startRecordRunnable, 300);
    }
}
