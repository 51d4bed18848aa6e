package com.garlara.secret.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video, local path or url, looping, on a TextureView. Playback waits for the view's
 * surface; a path given before that is played as soon as the surface exists, unless playback was
 * paused.
 */
public class PlayView extends TextureView implements TextureView.SurfaceTextureListener,
		MediaPlayer.OnPreparedListener {

	private static final String TAG = "PlayView";

	private MediaPlayer player;
	private Surface surface;
	private String path;
	private boolean paused;
	private boolean prepared;

	public PlayView(Context context) {
		super(context);
		setSurfaceTextureListener(this);
	}

	public PlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSurfaceTextureListener(this);
	}

	public PlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setSurfaceTextureListener(this);
	}

	/** Makes the player; play() does it too when needed. */
	public void init(Context context) {
		if (player == null) {
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setLooping(true);
			player.setOnPreparedListener(this);
		}
	}

	public void initPlayer(Context context) {
		init(context);
	}

	/** Keeps the path and opens it when a surface is there. */
	public void setPath(String path) {
		this.path = path;
		prepared = false;
		open();
	}

	/** Plays the given video from its start. */
	public void play(String path) {
		paused = false;
		setPath(path);
	}

	public void setVideoPath(String path) {
		setPath(path);
	}

	public void pause() {
		pausePlayback(true);
	}

	public void startPlayback() {
		paused = false;
		if (prepared) {
			player.start();
		} else {
			open();
		}
	}

	/** true pauses, false goes on playing. */
	public void pausePlayback(boolean pause) {
		if (!pause) {
			startPlayback();
			return;
		}
		paused = true;
		if (prepared && player.isPlaying()) {
			player.pause();
		}
	}

	public void stopPlayback() {
		stop();
	}

	/** Stops and forgets the video; the view stays usable for another play(). */
	public void stop() {
		paused = true;
		prepared = false;
		if (player != null) {
			try {
				player.stop();
			} catch (IllegalStateException e) {
				Log.w(TAG, "stop in a wrong state", e);
			}
			player.reset();
		}
	}

	private void open() {
		if (surface == null || TextUtils.isEmpty(path)) {
			return;
		}
		init(getContext());
		try {
			player.reset();
			player.setDataSource(path);
			player.setSurface(surface);
			player.prepareAsync();
		} catch (Exception e) {
			Log.e(TAG, "cannot play " + path, e);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		if (!paused) {
			mp.start();
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
		surface = new Surface(texture);
		open();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
		if (player != null) {
			player.release();
			player = null;
		}
		prepared = false;
		if (surface != null) {
			surface.release();
			surface = null;
		}
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture texture) {
	}
}
