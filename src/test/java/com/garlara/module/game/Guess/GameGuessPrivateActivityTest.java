package com.garlara.module.game.Guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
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
import org.robolectric.shadows.ShadowMediaPlayer;

/** The two-player guess game of a private chat, as the guesser: a typed answer goes to the server, a right one is celebrated. */
@RunWith(RobolectricTestRunner.class)
public class GameGuessPrivateActivityTest {
	private StubServer server;
	private ActivityController<GameGuessPrivateActivity> controller;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/guessanswer").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
		// The game's music and sound effects are raw resources the player shadow knows nothing of.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void theGuesserSendsAnAnswerAndSeesItWasRight() throws Exception {
		Intent intent = new Intent().putExtra("homeId", 7).putExtra("gameId", 55).putExtra("avatar", "a.png")
				.putExtra("cid", 100L).putExtra("conversation", new Conversation());
		controller = Robolectric.buildActivity(GameGuessPrivateActivity.class, intent).setup();
		GameGuessPrivateActivity activity = controller.get();
		assertEquals(View.VISIBLE, activity.respondView.getVisibility());

		activity.respondView.performClick();
		assertTrue(activity.replyPopup.isShowing());
		View popup = activity.replyPopup.getContentView();
		((EditText) popup.findViewById(R.id.et_content)).setText("apple");
		popup.findViewById(R.id.tv_ensure).performClick();
		idleUntil(() -> activity.winFailPopup != null);

		StubServer.Call answer = server.calls().stream().filter(c -> "saveUserGameAnswer".equals(c.name)).findFirst().get();
		assertEquals("apple", answer.param("answer"));
		assertEquals("55", answer.param("gameId"));
		assertNotNull(activity.winFailPopup);
		assertTrue(activity.winFailPopup.isShowing());
		assertEquals(View.GONE, activity.respondView.getVisibility());
		assertTrue(!activity.replyPopup.isShowing());
	}
}
