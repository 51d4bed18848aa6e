package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.garlara.secret.api.ClickThrottle;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.GameCreate;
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
import org.robolectric.util.ReflectionHelpers;

/** Creating a game from a group chat's game message: the server's games for that group; a free one gets a room and its waiting room opens. */
@RunWith(RobolectricTestRunner.class)
public class GameHomeActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/gamehome").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8219");
		UserSession.setCurrentUser(user);
		// the double-tap guard keeps its last tap time in a static
		ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", 0L);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void createsARoomForAFreeGameAndOpensTheWaitingRoom() throws Exception {
		Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openGame(chat, "300");
		GameHomeActivity activity = Robolectric.buildActivity(GameHomeActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
		for (int i = 0; i < 100 && activity.games.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals("300", server.calls().get(0).param("cid"));
		ListView list = (ListView) activity.findViewById(R.id.lv_game);
		list.performItemClick(null, 1, 1);
		assertEquals("这个游戏有可参加的局啊，去创建其他游戏吧", ShadowToast.getTextOfLatestToast());

		Thread.sleep(1600); // taps closer than 1.5 s apart are ignored
		list.performItemClick(null, 0, 0);
		Intent room = null;
		for (int i = 0; i < 100 && room == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			room = shadowOf(activity).getNextStartedActivity();
		}
		StubServer.Call create = server.calls().stream().filter(c -> "userCreateHome".equals(c.name)).findFirst().get();
		assertEquals("300", create.param("cid"));
		assertEquals("1", create.param("categoryId"));
		assertEquals(GameGusessPrepareActivity.class.getName(), room.getComponent().getClassName());
		assertEquals(1, room.getIntExtra("isCreate", 0));
		assertEquals(88, room.getIntExtra("homeId", 0));
		assertEquals(300L, room.getLongExtra("cid", 0));
		assertEquals("me.png", ((GameCreate) room.getSerializableExtra("GameCreate")).getUserAvatar());
		assertTrue(activity.isFinishing());
	}
}
