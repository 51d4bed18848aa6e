package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The dice game, opened by the game room for the roller: a tap on the dice sends the throw to the server. */
@RunWith(RobolectricTestRunner.class)
public class GameDiceActivityTest {
	private StubServer server;
	private ActivityController<GameDiceActivity> controller;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("dice").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
		ShadowChoreographer.setPaused(true);
		Context app = RuntimeEnvironment.getApplication();
		for (int sound : new int[] { R.raw.game_dice01, R.raw.game_dice_play, R.raw.game_dice_win, R.raw.game_dice_fail }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + sound)),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		ShadowChoreographer.setPaused(false);
	}

	/** Lays the window out as a 1080x1920 screen would (its frame: with the choreographer paused the decor view is never attached). */
	private static void layOut(android.app.Activity activity) {
		View decor = ((android.view.ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
		decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 1080, 1920);
	}

	@Test
	public void theRollersTapSendsOneThrow() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDiceActivity.class)
				.putExtra("appOnForeground", true)
				.putExtra("json", "[{\"homeUserId\":\"42\",\"nickName\":\"Ann\"},{\"homeUserId\":\"43\",\"nickName\":\"Bob\"}]")
				.putExtra("homeId", 7).putExtra("gameId", 55).putExtra("gamePigTime", 60).putExtra("isPainter", true)
				.putExtra("roundsNum", 1).putExtra("cid", 100L);
		controller = Robolectric.buildActivity(GameDiceActivity.class, intent).setup();
		GameDiceActivity activity = controller.get();
		// The players' row has room; the emoji pages open from the face button only.
		layOut(activity);
		assertTrue(activity.findViewById(R.id.recycler).getHeight() > 0);
		assertFalse(activity.findViewById(R.id.vp_contains).isShown());
		assertTrue(activity.findViewById(R.id.btn_face).getWidth() > 0);
		activity.findViewById(R.id.btn_face).performClick();
		assertTrue(activity.findViewById(R.id.vp_contains).isShown());
		server.clearCalls();
		activity.findViewById(R.id.iv_dice).performClick();
		activity.findViewById(R.id.iv_dice).performClick();
		StubServer.Call roll = null;
		for (int i = 0; i < 100 && roll == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			for (StubServer.Call call : server.calls()) {
				if (call.name.equals("checkDiceNum")) {
					roll = call;
				}
			}
		}
		assertNotNull(roll);
		assertEquals("55", roll.param("gameId"));
		int dice = Integer.parseInt(roll.param("diceNum"));
		assertTrue(dice >= 1 && dice <= 6);
		int throwsSent = 0;
		for (StubServer.Call call : server.calls()) {
			throwsSent += call.name.equals("checkDiceNum") ? 1 : 0;
		}
		assertEquals(1, throwsSent);
	}
}
