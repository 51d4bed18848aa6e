package com.garlara.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garlara.secret.GameGusessActivity;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A game room joined from a game card in a group chat: once the countdown runs out the round starts and the game opens. */
@RunWith(RobolectricTestRunner.class)
public class GamePrepareActivityTest {
	private StubServer server;
	private ActivityController<GamePrepareActivity> controller;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/prepare").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.get().receiverActive = false;
		}
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aJoinedPlayerIsTakenIntoTheStartedRound() throws Exception {
		// As GamePrepareCallback opens it after userJoinsHome answered with the room's players.
		Intent intent = new Intent().putExtra("homeId", 7).putExtra("cid", 100L).putExtra("categoryId", 1)
				.putExtra("roundsNum", 2).putExtra("jsonData",
						"{\"code\":200,\"info\":\"[{\\\"homeUserId\\\":\\\"43\\\",\\\"isOwner\\\":1},{\\\"homeUserId\\\":\\\"42\\\",\\\"avatar\\\":\\\"a.png\\\"}]\"}");
		controller = Robolectric.buildActivity(GamePrepareActivity.class, intent).setup();
		GamePrepareActivity activity = controller.get();
		ShadowActivity.IntentForResult next = null;
		for (int i = 0; i < 150 && next == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(activity).getNextStartedActivityForResult();
		}
		assertNotNull(next);
		StubServer.Call poll = server.calls().stream().filter(c -> "getUserGameMsg".equals(c.name)).findFirst().get();
		assertEquals("7", poll.param("homeId"));
		assertEquals("42", poll.param("userId"));
		assertTrue(server.calls().stream().anyMatch(c -> "startGame".equals(c.name) && "2".equals(c.param("roundsNum"))));
		assertEquals(GameGusessActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(56, next.intent.getIntExtra("gameId", 0));
		assertEquals("a.png", next.intent.getStringExtra("avatar"));
		assertEquals(false, next.intent.getBooleanExtra("isPainter", true));
		assertTrue(next.intent.getStringExtra("json").contains("Cat"));
	}
}
