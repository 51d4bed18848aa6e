package com.garlara.module.game.Guess;

import android.media.MediaPlayer;

/**
 * Reschedules music playback with a delay of 0 when the track ends, so the music loops.
 */
class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

	final GameGuessActivity activity;
	MusicCompletionListener(GameGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
        activity.scheduleMusic(0);
	}
}
