package com.garlara.secret.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garlara.secret.ChatActivityTest;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The countdown of a song played from a chat's music row. */
@RunWith(RobolectricTestRunner.class)
public class MusicCountDownTimerTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("7341");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aSongWhoseCountdownRunsOutHasNoTimeLeft() {
		ChatAdapter adapter = ChatActivityTest.openChat(ChatActivityTest.privateChat(41)).chatFragment.getAdapter();
		adapter.countDownTimer = new MusicCountDownTimer(adapter, 1000, 500).start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, adapter.lastScrollTime);
	}
}
