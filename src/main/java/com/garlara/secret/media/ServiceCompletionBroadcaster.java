/*
 * When a track from SoundService.playPath ends, notifies every registered
 * SoundService.CompletionCallback.
 */
package com.garlara.secret.media;

import android.media.MediaPlayer;

class ServiceCompletionBroadcaster implements MediaPlayer.OnCompletionListener {
	final SoundService service;

	ServiceCompletionBroadcaster(SoundService service) {
		this.service = service;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if (SoundService.completionCallbacks != null
				&& SoundService.completionCallbacks.size() > 0) {
			// Registering or removing a callback inside onCompleted changes the HashSet mid-loop
			// and throws ConcurrentModificationException.
			for (SoundService.CompletionCallback callback : SoundService.completionCallbacks) {
				callback.onCompleted();
			}

		}

	}
}
