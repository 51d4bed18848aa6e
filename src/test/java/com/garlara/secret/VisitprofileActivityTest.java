package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garlara.framework.util.PreferenceHelper;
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

/** "Who saw me", opened from the user centre: the visitors from the server, their counts, and a tap opens a visitor. */
@RunWith(RobolectricTestRunner.class)
public class VisitprofileActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		server = new StubServer(new File(getClass().getResource("/visitprofile").toURI()));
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
	public void listsVisitorsAndOpensTheirProfile() throws Exception {
		VisitprofileActivity activity = Robolectric.buildActivity(VisitprofileActivity.class).setup().get();
		GridView grid = activity.gridView;
		for (int i = 0; i < 100 && grid.getAdapter().getCount() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		assertEquals("4", server.calls().get(0).param("dateType"));
		assertEquals("9", ((TextView) activity.findViewById(R.id.tv_totalNum)).getText().toString());
		assertEquals("2", ((TextView) activity.findViewById(R.id.tv_dailyNum)).getText().toString());
		assertEquals("2026-12-13 21:00:00", PreferenceHelper.getString2("VISIT_PRO_LOG42", ""));
		assertEquals(2, grid.getAdapter().getCount());
		View row = grid.getAdapter().getView(1, null, grid);
		assertEquals("Cid", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("30岁", ((TextView) row.findViewById(R.id.tv_age)).getText().toString());

		row.findViewById(R.id.iv_avatar).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(com.garlara.secret.module.user.UserProfileActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("78", next.getStringExtra("userId"));
	}
}
