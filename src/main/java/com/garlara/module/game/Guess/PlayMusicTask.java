/*
 * Starts the activity's music only when the activity is not paused, destroyed or finishing and the
 * player is idle. A failing play call is logged and swallowed, so the posted task does not throw.
 */
package com.garlara.module.game.Guess;

class PlayMusicTask implements Runnable {
	final GameGuessActivity activity;

	PlayMusicTask(GameGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
        if (activity.isPaused() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (!activity.audioPlayer.getPlayer().isPlaying()) {
            try {
            	activity.audioPlayer.play(activity.hostActivity, activity.musicUri,
            			activity.completionListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
}
