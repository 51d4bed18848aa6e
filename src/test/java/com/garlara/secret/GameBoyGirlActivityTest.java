package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The boy-girl game, opened by the game room: its players sit in pairs; when the game's time is up the round's result is shown and the game left. */
@RunWith(RobolectricTestRunner.class)
public class GameBoyGirlActivityTest {
	private StubServer server;
	private ActivityController<GameBoyGirlActivity> controller;
	private File data;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("boygirl").toFile();
		// The round names the user as its thrower; the result pairs Ann (the user) with Bob.
		Files.write(new File(data, "getBoyGirlGameSituation.json").toPath(), ("{\"code\":200,\"code_msg\":\"\",\"info\":"
				+ "\"{\\\"answerUserIds\\\":\\\"42\\\",\\\"diceAnswers\\\":[],\\\"roundTimestamp\\\":5}\"}").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(data, "getBoyGirlGameResult.json").toPath(), ("{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"roundResults\\\":["
				+ "{\\\"userId\\\":\\\"42\\\",\\\"nickName\\\":\\\"Ann\\\",\\\"gameCoins\\\":2},"
				+ "{\\\"userId\\\":\\\"43\\\",\\\"nickName\\\":\\\"Bob\\\",\\\"gameCoins\\\":-2}]}\"}").getBytes(StandardCharsets.UTF_8));
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
		Context app = RuntimeEnvironment.getApplication();
		for (int sound : new int[] { R.raw.game_boy_girl_win, R.raw.game_boy_girl_fail, R.raw.game_block_dice_roll }) {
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
	}

	@Test
	public void seatsTheRoomsPlayersAndOnTimeUpShowsTheRoundsResultAndLeavesTheGame() throws Exception {
		Conversation conversation = new Conversation();
		conversation.setCid(100);
		// The extras of GameGusessPrepareActivity.openBoyGirlGame.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameBoyGirlActivity.class)
				.putExtra("appOnForeground", true)
				.putExtra("json", "[{\"homeUserId\":\"42\",\"nickName\":\"Ann\",\"coins\":\"10\",\"groupName\":\"AB\"},{\"homeUserId\":\"43\",\"nickName\":\"Bob\",\"coins\":\"8\"},"
						+ "{\"homeUserId\":\"44\",\"coins\":\"6\",\"groupName\":\"CD\"},{\"homeUserId\":\"45\",\"coins\":\"4\"},{\"homeUserId\":\"-1\",\"isBlank\":1}]")
				.putExtra("json2", "").putExtra("homeId", 7).putExtra("gameId", 55).putExtra("gameBoyGirlTime", 20)
				.putExtra("boyGirlThrowTime", 5).putExtra("avatar", "a.png").putExtra("isPainter", true)
				.putExtra("roundsNum", 1).putExtra("cid", 100L).putExtra("conversation", conversation);
		controller = Robolectric.buildActivity(GameBoyGirlActivity.class, intent).setup();
		GameBoyGirlActivity activity = controller.get();
		// The room's two pairs take the first two seats, with their group's name and the left player's coins; the empty seat is no player.
		View two = activity.findViewById(R.id.group_two);
		assertEquals(View.VISIBLE, two.getVisibility());
		assertEquals("CD", ((TextView) two.findViewById(R.id.tv_gb_nickname)).getText().toString());
		assertEquals("6", ((TextView) two.findViewById(R.id.tv_bg_score)).getText().toString());
		assertEquals("10", ((TextView) activity.findViewById(R.id.group_one).findViewById(R.id.tv_bg_score)).getText().toString());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.group_three).getVisibility());

		PopupWindow result = null;
		for (int i = 0; i < 200 && result == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		}
		assertNotNull(result);
		assertTrue(activity.shakeEnabled);
		StubServer.Call ask = server.calls().stream().filter(c -> "getBoyGirlGameResult".equals(c.name)).findFirst().get();
		assertEquals("7", ask.param("homeId"));
		assertEquals("1", ask.param("roundsNum"));
		View window = result.getContentView();
		assertEquals("下次加油哦", ((TextView) window.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("+2面币", ((TextView) window.findViewById(R.id.tv_left_golder_score)).getText().toString());
		assertEquals("-2面币", ((TextView) window.findViewById(R.id.tv_right_golder_score)).getText().toString());

		// No gold host is chosen within 13 s: the game is left for the next round.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
		assertTrue(activity.isFinishing());
		for (int i = 0; i < 100 && server.calls().stream().noneMatch(c -> "userQuitGame".equals(c.name)); i++) {
			Thread.sleep(20);
		}
		assertEquals("2", server.calls().stream().filter(c -> "userQuitGame".equals(c.name)).findFirst().get().param("roundsNum"));
	}

	@Test
	public void keepsAskingForTheRoundWhileAnotherPlayerThrows() throws Exception {
		// Bob, not the user, is the round's thrower.
		Files.write(new File(data, "getBoyGirlGameSituation.json").toPath(), ("{\"code\":200,\"code_msg\":\"\",\"info\":"
				+ "\"{\\\"answerUserIds\\\":\\\"43\\\",\\\"diceAnswers\\\":[],\\\"roundTimestamp\\\":5}\"}").getBytes(StandardCharsets.UTF_8));
		Conversation conversation = new Conversation();
		conversation.setCid(100);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameBoyGirlActivity.class)
				.putExtra("appOnForeground", true)
				.putExtra("json", "[{\"homeUserId\":\"42\",\"nickName\":\"Ann\",\"coins\":\"10\",\"groupName\":\"AB\"},{\"homeUserId\":\"43\",\"nickName\":\"Bob\",\"coins\":\"8\"}]")
				.putExtra("json2", "").putExtra("homeId", 7).putExtra("gameId", 55).putExtra("gameBoyGirlTime", 20)
				.putExtra("boyGirlThrowTime", 5).putExtra("avatar", "a.png").putExtra("isPainter", true)
				.putExtra("roundsNum", 1).putExtra("cid", 100L).putExtra("conversation", conversation);
		controller = Robolectric.buildActivity(GameBoyGirlActivity.class, intent).setup();
		for (int i = 0; i < 40; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// Two steps start the game; each answer that leaves the turn with Bob asks again.
		assertTrue(server.calls().stream().filter(c -> "getBoyGirlGameSituation".equals(c.name)).count() > 4);
		assertEquals("5", server.calls().stream().filter(c -> "getBoyGirlGameSituation".equals(c.name)).reduce((a, b) -> b).get().param("milliSecond"));
	}
}
