/*
 * Completion listener for morning call playback; its onCompletion is empty, so the end of playback
 * triggers nothing.
 */
package com.garlara.secret;

import android.media.MediaPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener{
	
	final MorningcallDownloadPlayCallBack owner;

	PlayCompletionListener(MorningcallDownloadPlayCallBack owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		
	}
}
