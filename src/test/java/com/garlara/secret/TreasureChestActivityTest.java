package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

/** The treasure chest from the user centre: recommended apps from the server, each with a download link. */
@RunWith(RobolectricTestRunner.class)
public class TreasureChestActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		server = new StubServer(new File(getClass().getResource("/treasure").toURI()));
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
	public void listsRecommendedAppsAndOpensTheirDownload() throws Exception {
		TreasureChestActivity activity = Robolectric.buildActivity(TreasureChestActivity.class).setup().get();
		for (int i = 0; i < 100 && activity.treasureChests.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		assertEquals(1, activity.adapter.getCount());
		View row = activity.adapter.getView(0, null, null);
		assertEquals("Maps", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("find your way", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
		row.findViewById(R.id.iv_download).performClick();
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1/maps.apk", download.getDataString());
	}
}
