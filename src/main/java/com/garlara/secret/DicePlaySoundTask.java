/*
 * Runnable that plays the dice sound through the shared audioPlayer, with completionListener
 * attached. It plays only when the activity is not paused, destroyed or finishing and nothing is
 * already playing; any exception from play is printed and dropped.
 */
package com.garlara.secret;

class DicePlaySoundTask implements Runnable {
    final GameDiceActivity activity;

    DicePlaySoundTask(GameDiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isPaused() && !activity.isDestroyed() && !activity.isFinishing() && !activity.audioPlayer.getMediaPlayer().isPlaying()) {
            try {
                activity.audioPlayer.play(activity.hostActivity, activity.diceSoundUri, activity.completionListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
