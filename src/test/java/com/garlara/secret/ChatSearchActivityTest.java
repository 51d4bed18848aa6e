package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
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

/** The host's messages of a group, from the chat settings: the latest ones, oldest at the top. */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/hostchats").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8108");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void showsTheHostsMessagesOldestAtTheTop() throws Exception {
		Conversation group = new Conversation();
		group.setCid(81);
		group.setType(Conversation.TYPE_ROOM);
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.showHosterChats(caller, group, "900");
		ChatSearchActivity activity = Robolectric.buildActivity(ChatSearchActivity.class,
				shadowOf(caller).getNextStartedActivity()).setup().get();
		waitFor(() -> activity.adapter.getCount() == 2);
		StubServer.Call call = server.calls().stream().filter(c -> "getRecentChats".equals(c.name)).findFirst().get();
		assertEquals("81", call.param("cid"));
		assertEquals("900", call.param("posterId"));
		assertEquals("first from the host", activity.chats.get(0).getContent());
		assertEquals("second from the host", activity.chats.get(1).getContent());
	}
}
