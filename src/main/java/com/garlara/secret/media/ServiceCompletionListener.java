/*
 * When a track started by SoundService.playUri ends, calls onCompleted on each callback in
 * SoundService.completionCallbacks.
 */
package com.garlara.secret.media;

import android.media.MediaPlayer;

class ServiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final SoundService service;

	ServiceCompletionListener(SoundService service) {
		this.service = service;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if (SoundService.completionCallbacks != null
				&& SoundService.completionCallbacks.size() > 0) {
			// The set is static and shared with ServiceCompletionBroadcaster, so both play paths
			// reach the same callbacks.
			for (SoundService.CompletionCallback callback : SoundService.completionCallbacks) {
				callback.onCompleted();
			}
		}

	}

}
