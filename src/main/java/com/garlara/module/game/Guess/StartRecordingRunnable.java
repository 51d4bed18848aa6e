/*
 * Plays the activity's sound through the audio player. This happens only when the activity is not
 * paused, destroyed or finishing and nothing is already playing. Any exception from playback is
 * printed and otherwise ignored.
 */
package com.garlara.module.game.Guess;

class StartRecordingRunnable implements Runnable {

    final GameGuessPrivateActivity activity;

    StartRecordingRunnable(final GameGuessPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isPaused() && !activity.isDestroyed() && !activity.isFinishing() && !activity.audioPlayer.getMediaPlayer().isPlaying()) {
            try {
                activity.audioPlayer.play(activity.hostActivity, activity.soundUri, activity.completionListener);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
