/*
 * Clears the owning ChatListAdapter's playing state when the MediaPlayer reaches the end of its
 * source.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final ChatListAdapter owner;
	
	PlaybackCompletionListener(ChatListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.clearPlaying();
	}
}
