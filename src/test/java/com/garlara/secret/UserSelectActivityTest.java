package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

/** Choosing who a gift is asked from: the people recently chatted with, and the picked one goes back to the gift. */
@RunWith(RobolectricTestRunner.class)
public class UserSelectActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		server = new StubServer(new File(getClass().getResource("/userselect").toURI()));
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
	public void pickedRecentChatPartnerGoesBackToTheGift() throws Exception {
		// As GiftDetailActivity's "ask for it" opens it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSelectActivity.class).putExtra("model", 0);
		UserSelectActivity activity = Robolectric.buildActivity(UserSelectActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && activity.recentRelations.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		ListView recent = (ListView) activity.findViewById(R.id.lv_recent);
		assertEquals("Cid", ((TextView) activity.recentAdapter.getView(1, null, recent).findViewById(R.id.tv_name)).getText().toString());
		View bea = activity.recentAdapter.getView(0, null, recent);
		recent.performItemClick(bea, 1, 0); // below the relation-type header

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent picked = shadowOf(activity).getResultIntent();
		assertEquals("77", picked.getStringExtra("userId"));
		assertEquals("Bea", picked.getStringExtra("nickname"));
		assertEquals("http://127.0.0.1/bea.jpg", picked.getStringExtra("avatar"));
		assertEquals(1, picked.getIntExtra("hasMask", 0));
	}
}
