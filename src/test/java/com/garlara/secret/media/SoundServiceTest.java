package com.garlara.secret.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The sound service drains its static queue on its own thread: play a uri, pause, resume, stop. */
@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {
	private ServiceController<SoundService> controller;

	@After
	public void destroy() {
		controller.destroy();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(20);
		}
	}

	@Test
	public void queuedCommandsDriveThePlayer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String uri = "file:///sdcard/voice.amr";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri)),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		SoundService.eventQueue.clear();
		controller = Robolectric.buildService(SoundService.class).create().startCommand(0, 0);

		SoundService.enqueueCommandWithParam(1, "uri", uri);
		waitFor(() -> SoundService.isPlaying());
		assertTrue(SoundService.isPlaying());
		assertTrue(SoundService.player.isPlaying());

		SoundService.sendCommand(3);
		waitFor(() -> SoundService.isPaused());
		assertTrue(SoundService.isPaused());
		SoundService.sendCommand(4);
		waitFor(() -> SoundService.isPlaying());
		assertTrue(SoundService.player.isPlaying());
		// An unknown command is dropped and the queue keeps moving.
		SoundService.enqueueCommand(9);
		SoundService.enqueueCommand(2);
		waitFor(() -> SoundService.isStopped());
		assertTrue(SoundService.isStopped());
		waitFor(() -> SoundService.eventQueue.isEmpty());
		assertEquals(0, SoundService.eventQueue.size());
	}

	@Test
	public void recordingHoldsTheMusicDown() {
		Application app = RuntimeEnvironment.getApplication();
		controller = Robolectric.buildService(SoundService.class).create();
		SoundService.setRecording(app, true);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
