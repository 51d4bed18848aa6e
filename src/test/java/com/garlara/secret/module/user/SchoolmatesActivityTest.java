package com.garlara.secret.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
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

/** All recommended schoolmates (from one's own page): the server's list in a grid, a tapped avatar opens that user's page. */
@RunWith(RobolectricTestRunner.class)
public class SchoolmatesActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/profile").toURI()));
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

	@Test
	public void listsSchoolmatesAndOpensATappedOne() throws Exception {
		SchoolmatesActivity activity = Robolectric.buildActivity(SchoolmatesActivity.class).setup().get();
		for (int i = 0; i < 100 && activity.mates.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("getRecommendMate", call.name);
		assertEquals("42", call.param("userId"));
		assertEquals("20", call.param("pageSize"));
		assertEquals(2, activity.mates.size());

		GridView grid = activity.gridView.getRefreshableView();
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("Dan", ((TextView) cell.findViewById(R.id.tv_nickname)).getText().toString());
		cell.findViewById(R.id.iv_head).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("89", next.getStringExtra("userId"));
	}
}
