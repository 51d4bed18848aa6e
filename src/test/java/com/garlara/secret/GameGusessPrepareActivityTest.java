package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garlara.module.game.Guess.GameGuessActivity;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.GameCreate;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The guess game's waiting room: once the server has enough players and a new game, the game screen opens. */
@RunWith(RobolectricTestRunner.class)
public class GameGusessPrepareActivityTest {
	private static final String PLAYERS = "[{\\\"homeUserId\\\":\\\"42\\\",\\\"nickName\\\":\\\"Ann\\\",\\\"avatar\\\":\\\"a.png\\\"},"
			+ "{\\\"homeUserId\\\":\\\"43\\\",\\\"nickName\\\":\\\"Bob\\\",\\\"isOwner\\\":1}]";
	private StubServer server;
	private File data;
	private ActivityController<GameGusessPrepareActivity> controller;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		Files.write(new File(data, "getUserGameMsg.json").toPath(),
				("{\"code\":200,\"code_msg\":\"\",\"info\":\"[]\",\"info2\":\"" + PLAYERS + "\",\"intervals\":15}")
						.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(data, "getNewGame.json").toPath(),
				"{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"isNew\\\":1,\\\"gameId\\\":55}\"}".getBytes(StandardCharsets.UTF_8));
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setNickname("Ann");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.get().receiving = false;
		}
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.currentUser = null;
	}

	private GameGusessPrepareActivity join() {
		Conversation conversation = new Conversation();
		conversation.setCid(100);
		Intent intent = new Intent().putExtra("conversation", conversation).putExtra("homeId", 7)
				.putExtra("categoryId", 1).putExtra("cid", 100L).putExtra("isCreate", 0)
				.putExtra("jsonData", "{\"code\":200,\"info\":\"" + PLAYERS + "\"}");
		controller = Robolectric.buildActivity(GameGusessPrepareActivity.class, intent).setup();
		return controller.get();
	}

	@Test
	public void aJoinedPlayerIsTakenIntoTheNewGame() throws Exception {
		GameGusessPrepareActivity activity = join();
		// At 1080x1920 the players and the chat share the room and the chat bar stays on screen; the emoji panel opens from its button.
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.findViewById(R.id.gv_users).getHeight() > 0);
		assertTrue(activity.findViewById(R.id.lv_chats).getHeight() > 0);
		View bar = activity.findViewById(R.id.faceRelativeLayout);
		int[] at = new int[2];
		bar.getLocationInWindow(at);
		assertTrue(at[1] + bar.getHeight() <= 1920);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_facechoose).getVisibility());
		activity.findViewById(R.id.btn_face).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_facechoose).getVisibility());

		ShadowActivity.IntentForResult next = null;
		for (int i = 0; i < 150 && next == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			next = shadowOf(activity).getNextStartedActivityForResult();
		}
		assertNotNull(next);
		StubServer.Call poll = server.calls().get(0);
		assertEquals("getUserGameMsg", poll.name);
		assertEquals("7", poll.param("homeId"));
		assertEquals("42", poll.param("userId"));
		assertEquals(GameGuessActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(55, next.intent.getIntExtra("gameId", 0));
		assertEquals(7, next.intent.getIntExtra("homeId", 0));
		assertEquals(100L, next.intent.getLongExtra("cid", 0));
		assertEquals("a.png", next.intent.getStringExtra("avatar"));
		assertEquals(false, next.intent.getBooleanExtra("isPainter", true));
	}

	@Test
	public void aPlayerNoLongerInTheServersListLeavesTheRoom() throws Exception {
		Files.write(new File(data, "getUserGameMsg.json").toPath(),
				("{\"code\":200,\"code_msg\":\"\",\"info\":\"[]\",\"info2\":\"[{\\\"homeUserId\\\":\\\"43\\\","
						+ "\\\"nickName\\\":\\\"Bob\\\",\\\"isOwner\\\":1}]\",\"intervals\":0}").getBytes(StandardCharsets.UTF_8));
		GameGusessPrepareActivity activity = join();
		for (int i = 0; i < 150 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void theOwnerHasTheServerCreateTheGameAndDrawsFirst() throws Exception {
		Files.write(new File(data, "getUserGameMsg.json").toPath(),
				("{\"code\":200,\"code_msg\":\"\",\"info\":\"[]\",\"info2\":\"[{\\\"homeUserId\\\":\\\"42\\\",\\\"isOwner\\\":1},"
						+ "{\\\"homeUserId\\\":\\\"43\\\",\\\"nickName\\\":\\\"Bob\\\"}]\",\"intervals\":15}").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(data, "userCreateGame.json").toPath(),
				"{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"gameId\\\":56}\"}".getBytes(StandardCharsets.UTF_8));
		GameCreate created = new GameCreate();
		created.setGameHomeId(7);
		created.setUserAvatar("me.png");
		Intent intent = new Intent().putExtra("homeId", 7).putExtra("categoryId", 1).putExtra("cid", 100L)
				.putExtra("isCreate", 1).putExtra("GameCreate", created).putExtra("conversation", new Conversation());
		controller = Robolectric.buildActivity(GameGusessPrepareActivity.class, intent).setup();
		GameGusessPrepareActivity activity = controller.get();
		ShadowActivity.IntentForResult next = null;
		for (int i = 0; i < 150 && next == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			next = shadowOf(activity).getNextStartedActivityForResult();
		}
		assertNotNull(next);
		assertTrue(server.calls().stream().anyMatch(c -> "userCreateGame".equals(c.name) && "7".equals(c.param("homeId"))));
		assertEquals(GameGuessActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(56, next.intent.getIntExtra("gameId", 0));
		assertEquals("me.png", next.intent.getStringExtra("avatar"));
		assertEquals(true, next.intent.getBooleanExtra("isPainter", false));
	}
}
