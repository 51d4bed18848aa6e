package com.garlara.secret.module.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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

/** Recommended school groups (from the conversations' recommend page): the server's list; a tapped group not yet joined is joined. */
@RunWith(RobolectricTestRunner.class)
public class SchGroupRecommendActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/groups").toURI()));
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
	public void listsRecommendedGroupsAndJoinsATappedOne() throws Exception {
		SchGroupRecommendActivity activity = Robolectric.buildActivity(SchGroupRecommendActivity.class).setup().get();
		idle();
		StubServer.Call call = server.calls().get(0);
		assertEquals("getRecommendSchoolConversation", call.name);
		assertEquals("1", call.param("page"));
		assertEquals(2, activity.conversations.size());
		ListView list = activity.listView.getRefreshableView();
		ListAdapter rows = list.getAdapter();
		View row = rows.getView(2, null, list);
		assertEquals("Chess Club", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

		// Row 0 of the pull-to-refresh list is its header; row 2 the second group.
		list.performItemClick(null, 2, 0);
		idle();
		StubServer.Call join = server.calls().stream().filter(c -> "userJoinChat".equals(c.name)).findFirst().orElse(null);
		assertNotNull(join);
		assertEquals("13", join.param("cid"));
		assertEquals("42", join.param("userid"));
	}
}
