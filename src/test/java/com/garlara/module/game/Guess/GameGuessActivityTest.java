package com.garlara.module.game.Guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garlara.secret.ContactsActivityTest;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.secret.face.FaceEntity;
import com.garlara.secret.face.FaceManager;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The guess game as a guesser: a typed answer goes to the server, a right one is celebrated. */
@RunWith(RobolectricTestRunner.class)
public class GameGuessActivityTest {
	private StubServer server;
	private ActivityController<GameGuessActivity> controller;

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
	public void aGuesserSendsAnAnswerAndSeesItWasRight() throws Exception {
		Intent intent = new Intent().putExtra("json", "[{\"homeUserId\":\"42\",\"nickName\":\"Ann\"},"
				+ "{\"homeUserId\":\"43\",\"nickName\":\"Bob\",\"isOwner\":1}]").putExtra("homeId", 7)
				.putExtra("gameId", 55).putExtra("avatar", "a.png").putExtra("isPainter", false)
				.putExtra("roundsNum", 1).putExtra("cid", 100L).putExtra("conversation", new Conversation());
		controller = Robolectric.buildActivity(GameGuessActivity.class, intent).setup();
		GameGuessActivity activity = controller.get();
		assertEquals(View.VISIBLE, activity.respondView.getVisibility());
		assertEquals(2, activity.userRecycler.getAdapter().getItemCount());
		// A guesser has no paint tools; the emoji pages open from the face button only.
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.userRecycler.getHeight() > 0);
		assertFalse(activity.findViewById(R.id.iv_paint).isShown());
		assertFalse(activity.findViewById(R.id.vp_contains).isShown());
		activity.findViewById(R.id.btn_face).performClick();
		assertTrue(activity.findViewById(R.id.vp_contains).isShown());

		activity.respondView.performClick();
		assertTrue(activity.replyPopup.isShowing());
		View popup = activity.replyPopup.getContentView();
		((EditText) popup.findViewById(R.id.et_content)).setText("apple");
		popup.findViewById(R.id.tv_ensure).performClick();
		idleUntil(() -> activity.winOrFailPopup != null);

		StubServer.Call answer = server.calls().stream().filter(c -> "saveUserGameAnswer".equals(c.name)).findFirst().get();
		assertEquals("apple", answer.param("answer"));
		assertEquals("55", answer.param("gameId"));
		assertNotNull(activity.winOrFailPopup);
		assertTrue(activity.winOrFailPopup.isShowing());
		assertEquals(View.GONE, activity.respondView.getVisibility());
		assertTrue(!activity.replyPopup.isShowing());
	}

	@Test
	public void theDeleteKeyTakesOffAPlainBracket() throws Exception {
		Intent intent = new Intent().putExtra("json", "[{\"homeUserId\":\"42\",\"nickName\":\"Ann\"},"
				+ "{\"homeUserId\":\"43\",\"nickName\":\"Bob\",\"isOwner\":1}]").putExtra("homeId", 7)
				.putExtra("gameId", 55).putExtra("avatar", "a.png").putExtra("isPainter", false)
				.putExtra("roundsNum", 1).putExtra("cid", 100L).putExtra("conversation", new Conversation());
		controller = Robolectric.buildActivity(GameGuessActivity.class, intent).setup();
		GameGuessActivity activity = controller.get();
		activity.inputEdit.setText("ok :]");
		activity.inputEdit.setSelection(5);
		java.util.List<FaceEntity> page = FaceManager.getInstance(activity).pages.get(0);
		int delete = 0;
		while (page.get(delete).getIconResId() != R.drawable.face_del_icon) {
			delete++;
		}
		activity.onItemClick(null, null, delete, delete);
		assertEquals("ok :", activity.inputEdit.getText().toString());
	}

	@Test
	public void thePainterLearnsWhenTheGameHasItsResult() throws Exception {
		Intent intent = new Intent().putExtra("json", "[{\"homeUserId\":\"42\",\"nickName\":\"Ann\"},"
				+ "{\"homeUserId\":\"43\",\"nickName\":\"Bob\",\"isOwner\":1}]").putExtra("homeId", 7)
				.putExtra("gameId", 55).putExtra("avatar", "a.png").putExtra("isPainter", true)
				.putExtra("roundsNum", 1).putExtra("cid", 100L).putExtra("conversation", new Conversation());
		controller = Robolectric.buildActivity(GameGuessActivity.class, intent).setup();
		GuessGame game = controller.get().gameManager;
		game.onNewTurn("42");
		// a poll answer with the painter's own stroke and the round info that the game has its result
		String answer = new JSONObject().put("code", 200)
				.put("info", new JSONArray().put(new JSONObject().put("drawingId", 3).put("userId", "42").put("content", "{}")).toString())
				.put("info2", new JSONObject().put("createId", "42").put("isResult", 1).toString()).toString();
		game.handleDrawInfo(answer, 7, 55, "42");
		assertTrue(game.isResultReceived());
	}
}
