package com.garlara.secret.video;

import android.media.MediaPlayer;
import android.view.View;

/**
 * At the end of a local video the pause icon shows again, so a tap replays it from the start.
 */
class LocalCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoPlayerLocalActivity activity;

	LocalCompletionListener(VideoPlayerLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.seekTo(0);
		activity.pauseButton.setVisibility(View.VISIBLE);
	}
}
