/*
 * Keeps one shared MediaPlayer per process and tracks its state in playState, which MediaPlayer
 * itself never updates. playPath and playUri stop and reset the player, load the source, prepare
 * it on the calling thread, set the volume, start and mark STATE_PLAYING. playUriAsync leaves
 * starting to MusicPreparedListener and failures to MusicErrorListener, which read and write the
 * package-private mediaPlayer and playState. release nulls the player, and getInstance, getPlayer,
 * pause and resume recreate it through ensurePlayer.
 */
package com.garlara.secret.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;

import com.garlara.framework.base.BaseApplication;

import java.io.IOException;

public class MusicPlayer {

	public static final int STATE_STOPPED = 0;

	public static final int STATE_PLAYING = 1;

	public static final int STATE_PAUSED = 2;

	private static MusicPlayer instance;

	private boolean muted = true;

	/**
	 * Written by the play, pause, resume and stop paths and by MusicPreparedListener; a track that
	 * ends on its own leaves it at STATE_PLAYING.
	 */
	int playState = 0;

	MediaPlayer mediaPlayer;

	private MusicPlayer() {
		mediaPlayer = new MediaPlayer();
	};

	public static synchronized MusicPlayer getInstance() {
		if (instance == null) {
			synchronized (MusicPlayer.class) {
				if (instance == null) {
					instance = new MusicPlayer();
				}
			}
		}
		// Runs on every call, so after release() the next getInstance hands back a fresh
		// MediaPlayer.
		instance.ensurePlayer();
		return instance;
	}

	public boolean isPlaying() {
		return STATE_PLAYING == playState;
	}

	public boolean isPaused() {
		return STATE_PAUSED == playState;
	}

	public boolean isStopped() {
		return playState == STATE_STOPPED;
	}

	public int getPlayState() {
		return playState;
	}

	public synchronized void playPath(String path,
			OnCompletionListener listener) {
		try {
			if (null == mediaPlayer) {
				mediaPlayer = new MediaPlayer();
			}

			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			// reset puts the player back in the idle state, which setDataSource needs on a player
			// that has already played.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			AudioManager mAudioManager = (AudioManager) BaseApplication
					.getInstance().getSystemService(Context.AUDIO_SERVICE);
			// Both channels get the music stream's current volume index read from AudioManager.
			mediaPlayer.setVolume(
					mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
					mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(listener);
			playState = STATE_PLAYING;
			System.out.println(playState);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a bad path, ends here with STATE_STOPPED; the caller gets no
			// exception.
			playState = STATE_STOPPED;
		}
	}

	public void pause() {
		ensurePlayer();
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playState = STATE_PAUSED;
		}
	}

	public void resume() {
		ensurePlayer();
		// Acts only when this class last recorded a pause and the player is not already running;
		// otherwise nothing changes.
		if (STATE_PAUSED == playState && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
			playState = STATE_PLAYING;
		}
	}

	/**
	 * Unlike playPath, failures propagate to the caller and leave playState at its previous value.
	 */
	public synchronized void playUri(Context ctx, Uri u,
			OnCompletionListener listener) throws IllegalStateException,
			IOException {
		if (null == mediaPlayer) {
			mediaPlayer = new MediaPlayer();
		}

		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.reset();
		mediaPlayer.setDataSource(ctx, u);
		mediaPlayer.prepare();
		AudioManager mAudioManager = (AudioManager) BaseApplication
				.getInstance().getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer.setVolume(
				mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
				mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(listener);
		playState = STATE_PLAYING;

	}

	public MediaPlayer getPlayer() {
		ensurePlayer();
		return mediaPlayer;
	}

	private void ensurePlayer() {
		if (null == mediaPlayer) {
			mediaPlayer = new MediaPlayer();
		}
	}

	public synchronized void stop() {
		if (null != mediaPlayer) {

			try {
				// Stopping a player that was never prepared throws IllegalStateException; it is
				// caught so playState still becomes STATE_STOPPED.
				mediaPlayer.stop();

			} catch (Exception e) {
				e.printStackTrace();
			}
			playState = STATE_STOPPED;

		}
	}

	public synchronized void release() {
		if (null != mediaPlayer) {
			stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@SuppressWarnings("deprecation")
	public void setMuted(Context context, boolean muted) {
		this.muted = muted;

		AudioManager aManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);

		aManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);

	}

	public boolean isMuted() {
		return muted;
	}

	/**
	 * Returns before playback starts; playState keeps its old value until MusicPreparedListener
	 * sets STATE_PLAYING.
	 */
	public synchronized void playUriAsync(Context ctx, Uri u,
			OnCompletionListener listener) throws IllegalStateException,
			IOException {
		if (null == mediaPlayer) {
			mediaPlayer = new MediaPlayer();
		}

		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.reset();
		mediaPlayer.setDataSource(ctx, u);
		mediaPlayer.setOnPreparedListener(new MusicPreparedListener(this,
				listener));
		mediaPlayer.setOnErrorListener(new MusicErrorListener(this, listener));
		mediaPlayer.prepareAsync();
	}

	public MediaPlayer getMediaPlayer() {
		return getPlayer();
	}

	public void play(String path, OnCompletionListener listener) {
		playPath(path, listener);
	}

	public void play(Context ctx, Uri u, OnCompletionListener listener)
			throws IllegalStateException, IOException {
		playUri(ctx, u, listener);
	}

	public void stopMusic() {
		stop();
	}

	public boolean isActive() {
		return playState != STATE_STOPPED;
	}

	public void finish() {
		stop();
	}
}
