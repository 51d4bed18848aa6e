package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A ranked user's photos in a group, opened from the ranking: pulling the grid asks for her next page. */
@RunWith(RobolectricTestRunner.class)
public class CRankUserPhotosActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/crankphotos").toURI()));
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

	private void idleUntilCalls(int count) throws InterruptedException {
		for (int i = 0; i < 100 && server.calls().size() < count; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void pullingTheGridLoadsHerNextPage() throws Exception {
		Conversation conversation = new Conversation();
		conversation.setCid(12);
		// As ThumbOpenListener opens it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CRankUserPhotosActivity.class)
				.putExtra("sex", 0)
				.putExtra("conversation", conversation)
				.putExtra("userId", "77");
		CRankUserPhotosActivity activity = Robolectric.buildActivity(CRankUserPhotosActivity.class, intent).setup().get();
		idleUntilCalls(1);
		PullToRefreshGridView grid = (PullToRefreshGridView) activity.mainLayout.getChildAt(activity.mainLayout.getChildCount() - 1);

		grid.setRefreshing();
		idleUntilCalls(2);
		StubServer.Call call = server.calls().get(server.calls().size() - 1);
		assertEquals("getUserTopicList", call.name);
		assertEquals("77", call.param("userId"));
		assertEquals("12", call.param("cid"));
		assertEquals("2", call.param("page"));
		assertEquals(2, activity.secrets.size());
	}
}
