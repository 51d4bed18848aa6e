/*
 * Plays sounds through a command queue: static methods append SoundEvents to eventQueue from any
 * thread, and a worker thread started in onCreate dispatches the head every 50 ms on the static
 * player, with command 1 playing the "uri" parameter, 2 stopping, 3 pausing and 4 resuming. The
 * player, playState and callback set are static, so state queries need no service reference, but
 * dispatch needs onCreate to have made the player. Completion reaches CompletionCallbacks through
 * the two completion listener classes, and the static volume helpers change the system music
 * stream directly.
 */
package com.garlara.secret.media;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SoundService extends Service implements Runnable {

	public static final int STATE_STOPPED = 0;
	 
	public static final int STATE_PLAYING = 1;
	 
	public static final int STATE_PAUSED = 2;
	private Context context;
	public static MediaPlayer player;
	/**
	 * Guarded by its own monitor in enqueueEvent, run and onDestroy; index 0 is the next event to
	 * dispatch.
	 */
	public static ArrayList<SoundEvent> eventQueue = new ArrayList<SoundEvent>();
	/**
	 * A set, so registering the same callback twice keeps one entry.
	 */
	public static Set<CompletionCallback> completionCallbacks = new HashSet<CompletionCallback>();
	private static boolean volumeEnabled = true;

	public static void addCompletionCallback(CompletionCallback callback) {
		completionCallbacks.add(callback);
	}

	public static void removeCompletionCallback(CompletionCallback callback) {
		completionCallbacks.remove(callback);
	}

	private static int playState = STATE_STOPPED;
	private int savedVolume = 0;
	private static OnCompletionListener completionListener = null;

	/**
	 * volatile so the worker thread sees onDestroy's write.
	 */
	public volatile boolean running = true;
	public static int maxVolume = 0;

	public static boolean isPlaying() {
		return STATE_PLAYING == playState;
	}

	public static boolean isPaused() {
		return STATE_PAUSED == playState;
	}

	public static boolean isStopped() {
		return playState == STATE_STOPPED;
	}

	public static int getPlayState() {
		return playState;
	}

	public static void enqueueEvent(SoundEvent e) {
		synchronized (eventQueue) {
			eventQueue.add(e);
		}
	}

	public static void enqueueCommand(int command) {
		enqueueEvent(new SoundEvent(command, null));
	}

	public static void sendCommand(int command) {
		enqueueCommand(command);
	}

	public static void newTask(int command) {
		enqueueCommand(command);
	}

	/**
	 * Only enqueues the given command; stopping happens when the worker dispatches command 2.
	 */
	public static void stop(int command) {
		enqueueCommand(command);
	}

	/**
	 * While a voice message is recorded the background sound is held down, as setMuted does.
	 */
	public static void setRecording(Context context, boolean recording) {
		setMuted(context, !recording);
	}

	public static void notifyState(Context context) {
		restoreVolume(context);
	}

	public static void enqueueCommandWithParams(int command, int soundtype,
			Map<String, Object> params) {
		enqueueEvent(new SoundEvent(command, params));
	}

	/**
	 * Wraps one key and value in a map, for example (1, "uri", uriString) queues playback of that
	 * URI.
	 */
	public static void enqueueCommandWithParam(int command, String param,
			Object value) {
		Map p = new HashMap();
		p.put(param, value);
		enqueueEvent(new SoundEvent(command, p));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Runs on the worker thread with eventQueue locked, so enqueuers wait while a command,
	 * including a blocking prepare, runs. Command 1 needs a params map with a non-empty String
	 * under "uri"; other numbers are dropped.
	 */
	public void dispatchEvent(SoundEvent e) {
		switch (e.getCommand()) {
		// play the "uri" parameter
		case 1: {
			String uri = (String) e.getParams().get("uri");
			if (!TextUtils.isEmpty(uri)) {
				playUri(uri);
			}

		}
			break;
		case 2:
			stop();
			break;
		case 3:
			pause();
			break;
		case 4:
			resume();
			break;
		default:
			break;
		}
		// Removing the head after handling is what advances the queue; the event goes even when
		// playback was skipped or failed.
		eventQueue.remove(e);
	}

	/**
	 * Exceptions from loading are printed and swallowed, leaving playState as it was.
	 */
	public void playUri(String uri) {
		if (player.isPlaying()) {
			player.stop();
		}

		try {
			player.reset();
			Uri _uri = Uri.parse(uri);
			player.setDataSource(context, _uri);
			player.prepare();
			player.start();
			player.setOnCompletionListener(new ServiceCompletionListener(this));
			playState = STATE_PLAYING;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Bypasses the queue and prepares on the caller's thread.
	 */
	public void playPath(String path, OnCompletionListener listener) {
		try {
			if (player.isPlaying()) {
				player.stop();
			}
			player.reset();
			player.setDataSource(path);
			player.prepare();
			player.start();
			player.setOnCompletionListener(new ServiceCompletionBroadcaster(
					this));
			playState = STATE_PLAYING;
			System.out.println(playState);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		if (null != player) {
			if (player.isPlaying()) {
				player.pause();
				playState = STATE_PAUSED;
			}
		}
	}

	/**
	 * Calls start only when playback is paused, and then reports STATE_PLAYING.
	 */
	public void resume() {
		if (null != player) {
			if (playState == STATE_PAUSED) {
				player.start();
				playState = STATE_PLAYING;
			}
		}
	}

	public void stop() {
		if (null != player) {
			// A paused player is neither stopped nor moved to STATE_STOPPED here.
			if (player.isPlaying()) {
				player.stop();
				playState = STATE_STOPPED;
			}
		}
	}

	@Override
	public void run() {
		while (running) {
			synchronized (eventQueue) {
				// running is checked again under the lock because onDestroy may have released and
				// nulled the player while this thread waited.
				if (running && eventQueue.size() > 0) {
					dispatchEvent(eventQueue.get(0)); // get the first item in
														// the queue, process
														// it.
				}
			}
			try {
				// The lock is released before sleeping and one event runs per cycle, so with three
				// events queued the third begins at least 100 ms after the first.
				Thread.sleep(50);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		AudioManager aManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		savedVolume = aManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		running = true;
		// The player exists before the worker starts, so dispatch never finds it null while the
		// service is alive.
		player = new MediaPlayer();
		Thread thread = new Thread(this);
		thread.start();
	}

	@Override
	public void onDestroy() {
		// Clearing running ends the worker loop within about one 50 ms sleep; the player is
		// released under the queue lock so no dispatch is running at that moment.
		running = false;
		super.onDestroy();
		synchronized (eventQueue) {
			if (player != null) {
				player.release();
				player = null;
			}
		}
	}

	public static void setMuted(Context context, boolean muted) {
		volumeEnabled = muted;
		AudioManager aManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = aManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// muted true sets the stream to its maximum, false to 0; FLAG_PLAY_SOUND plays the volume
		// feedback tone.
		aManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeEnabled ? maxVolume : 0,
				aManager.FLAG_PLAY_SOUND);

	}

	public static void restoreVolume(Context context) {
		AudioManager aManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		int stremvolum = aManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Acts only on a silent stream, raising it to half the maximum by integer division, e.g.
		// 15 gives 7; a nonzero volume is left alone.
		if (stremvolum == 0) {
			aManager.setStreamVolume(AudioManager.STREAM_MUSIC, aManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)/2,
					aManager.FLAG_PLAY_SOUND);
		}
	}

	public static boolean isVolumeEnabled() {
		return volumeEnabled;
	}

	public interface CompletionCallback {
		public void onCompleted();
	}
}
