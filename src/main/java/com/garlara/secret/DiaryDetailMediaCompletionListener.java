/*
 * When the diary's media playback finishes, marks the diary as not playing and switches the button
 * back to the play icon.
 */
package com.garlara.secret;

import android.media.MediaPlayer;

class DiaryDetailMediaCompletionListener implements
		MediaPlayer.OnCompletionListener {
	DiaryDetailMediaCompletionListener(DiaryDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.diary.setIsPlay(0);
		activity.musicPlayButton.setImageResource(R.drawable.ic_play);
	}

	final DiaryDetailActivity activity;
}
