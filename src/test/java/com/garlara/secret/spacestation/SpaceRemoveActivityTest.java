package com.garlara.secret.spacestation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Removing members of a space station, from its sponsor's settings: a tap on a member asks the server to remove them. */
@RunWith(RobolectricTestRunner.class)
public class SpaceRemoveActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		server = new StubServer(new File(getClass().getResource("/space").toURI()));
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
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	@Test
	public void tappedMemberIsRemovedFromTheStation() throws Exception {
		// As SpaceSettingActivity opens it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceRemoveActivity.class).putExtra("sid", 55L).putExtra("cid", 9L);
		SpaceRemoveActivity activity = Robolectric.buildActivity(SpaceRemoveActivity.class, intent).setup().get();
		waitFor(() -> activity.users.size() == 2);
		assertEquals("55", server.calls().get(0).param("sid"));

		View row = activity.adapter.getView(0, null, null);
		row.findViewById(R.id.iv_avatar).performClick();
		waitFor(() -> activity.users.size() == 1);

		StubServer.Call kick = server.calls().stream().filter(c -> "kickoffSpacestationUser".equals(c.name)).findFirst().get();
		assertEquals("77", kick.param("userId"));
		assertEquals("55", kick.param("sid"));
		assertEquals(1, activity.adapter.getCount());
		assertEquals("78", activity.users.get(0).getUserId());
	}

	@Test
	public void pullingTheGridLoadsTheFollowingPages() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceRemoveActivity.class).putExtra("sid", 55L).putExtra("cid", 9L);
		SpaceRemoveActivity activity = Robolectric.buildActivity(SpaceRemoveActivity.class, intent).setup().get();
		waitFor(() -> activity.users.size() == 2);
		PullToRefreshGridView grid = (PullToRefreshGridView) activity.findViewById(R.id.gv_remove);
		grid.setRefreshing();
		waitFor(() -> activity.users.size() == 4);
		grid.setRefreshing();
		waitFor(() -> activity.users.size() == 6);
		assertEquals(Arrays.asList("1", "2", "3"), server.calls().stream().filter(c -> "getSpacestationUser".equals(c.name))
				.map(c -> c.param("page")).collect(Collectors.toList()));
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
