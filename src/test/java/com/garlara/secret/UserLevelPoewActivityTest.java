package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.LevelPrivilegeSet;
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

/** Level privileges, from the user's level page: grouped by level, the levels up to the user's own marked as owned. */
@RunWith(RobolectricTestRunner.class)
public class UserLevelPoewActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		server = new StubServer(new File(getClass().getResource("/levelprivilege").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void groupsPrivilegesByLevelAndMarksTheOwnedOnes() throws Exception {
		UserLevelPoewActivity activity = Robolectric.buildActivity(UserLevelPoewActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv);
		for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		assertEquals(2, list.getAdapter().getCount());
		LevelPrivilegeSet owned = (LevelPrivilegeSet) list.getAdapter().getItem(0);
		assertEquals(1, owned.getLevel());
		assertEquals(1, owned.getIsOwn());
		assertEquals(2, owned.getList().size());
		LevelPrivilegeSet next = (LevelPrivilegeSet) list.getAdapter().getItem(1);
		assertEquals(3, next.getLevel());
		assertEquals(0, next.getIsOwn());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("1级", ((TextView) row.findViewById(R.id.tv_level)).getText().toString());
		assertEquals("Badge", ((TextView) row.findViewById(R.id.tv_name1)).getText().toString());
	}
}
