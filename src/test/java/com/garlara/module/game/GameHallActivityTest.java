package com.garlara.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.GameGusessPrepareActivity;
import com.garlara.secret.R;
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
import org.robolectric.shadows.ShadowToast;

/** The game hall opened from a group chat: games and coin balance from the server; starting a game enters its room there. */
@RunWith(RobolectricTestRunner.class)
public class GameHallActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/hall").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void listsGamesAndCoinsAndEntersAGameInTheGroup() throws Exception {
		Intent intent = new Intent().putExtra("cid", 12L);
		GameHallActivity activity = Robolectric.buildActivity(GameHallActivity.class, intent).setup().get();
		idle();
		assertEquals("88", ((TextView) activity.findViewById(R.id.tv_coins)).getText().toString());
		assertEquals(2, activity.games.size());
		ListView list = (ListView) activity.findViewById(R.id.lv_game);

		View unknown = list.getAdapter().getView(1, null, list);
		unknown.findViewById(R.id.tv_button).performClick();
		assertEquals("请升级到最新版本后再玩这个游戏", ShadowToast.getTextOfLatestToast());

		View guess = list.getAdapter().getView(0, null, list);
		assertEquals("Draw and guess", ((TextView) guess.findViewById(R.id.tv_name)).getText().toString());
		guess.findViewById(R.id.tv_button).performClick();
		idle();
		StubServer.Call join = server.calls().stream().filter(c -> "userJoinsHome".equals(c.name)).findFirst().get();
		assertEquals("12", join.param("cid"));
		assertEquals("1", join.param("categoryId"));
		assertEquals("42", join.param("userId"));
		Intent prepare = shadowOf(activity).getNextStartedActivity();
		assertNotNull(prepare);
		assertEquals(GameGusessPrepareActivity.class.getName(), prepare.getComponent().getClassName());
		assertEquals(501, prepare.getIntExtra("homeId", 0));
		assertEquals(3, prepare.getIntExtra("roundsNum", 0));
		assertTrue(activity.isFinishing());
	}
}
