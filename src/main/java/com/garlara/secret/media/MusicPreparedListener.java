/*
 * Invoked after the asynchronous prepare started by MusicPlayer.playUriAsync, it finishes the work
 * playPath does after prepare: sets the volume, starts playback, attaches the completion listener
 * and records STATE_PLAYING.
 */
package com.garlara.secret.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.garlara.framework.base.BaseApplication;

class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
	final MusicPlayer manager;
	final OnCompletionListener completionListener;

	MusicPreparedListener(MusicPlayer manager,
			OnCompletionListener completionListener) {
		this.manager = manager;
		this.completionListener = completionListener;

	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// Works on the manager's current player, not the argument; if release() has nulled it
		// meanwhile, the callback does nothing.
		if (null != manager.mediaPlayer) {
			AudioManager mAudioManager = (AudioManager) BaseApplication
					.getInstance().getSystemService(Context.AUDIO_SERVICE);
			manager.mediaPlayer.setVolume(
					mAudioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC),
					mAudioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC));
			manager.mediaPlayer.start();

			if (null != completionListener)
				manager.mediaPlayer.setOnCompletionListener(completionListener);
			manager.playState = MusicPlayer.STATE_PLAYING;
		}

	}

}
