package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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

/** Draw-and-guess, opened by the game room for the painter: the round's words to draw come from the server. */
@RunWith(RobolectricTestRunner.class)
public class GameGusessActivityTest {
	private StubServer server;
	private ActivityController<GameGusessActivity> controller;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/guessoption").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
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

	@Test
	public void thePainterIsOfferedTheRoundsWords() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameGusessActivity.class)
				.putExtra("json", "[{\"homeUserId\":\"42\",\"nickName\":\"Ann\"},{\"homeUserId\":\"43\",\"nickName\":\"Bob\"}]")
				.putExtra("homeId", 7).putExtra("gameId", 55).putExtra("isPainter", true).putExtra("roundsNum", 1)
				.putExtra("cid", 100L);
		controller = Robolectric.buildActivity(GameGusessActivity.class, intent).setup();
		GameGusessActivity activity = controller.get();
		for (int i = 0; i < 100 && activity.questionPopup == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertNotNull(activity.questionPopup);
		StubServer.Call options = null;
		for (StubServer.Call call : server.calls()) {
			if (call.name.equals("getGameOption")) {
				options = call;
			}
		}
		assertEquals("7", options.param("homeId"));
		assertEquals("1", options.param("roundsNum"));
		PopupWindow popup = activity.questionPopup;
		ListView words = (ListView) popup.getContentView().findViewById(R.id.lv_question);
		assertEquals(2, words.getAdapter().getCount());
		assertEquals("kite", ((TextView) words.getAdapter().getView(1, null, words).findViewById(R.id.tv)).getText().toString());

		// Under the board the painter has the tools and the players' row.
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.findViewById(R.id.iv_paint).isShown());
		assertTrue(activity.findViewById(R.id.recycler).getHeight() > 0);
	}
}
