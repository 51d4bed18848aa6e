package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The user centre's hot topics: the list comes from getDailyTopic; a tap fetches the topic and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class HotspotMainActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/hotspot").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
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

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void listShowsTopicsAndATapOpensTheFetchedTopic() throws Exception {
		HotspotMainActivity activity = Robolectric.buildActivity(HotspotMainActivity.class).setup().get();
		await(() -> activity.hotspots.size() == 1);
		ListView list = activity.listView;
		ContactsActivityTest.layOut(activity);
		assertTrue(list.getHeight() > 0);

		assertEquals("42", server.calls().stream().filter(c -> "getDailyTopic".equals(c.name)).findFirst().get().param("userid"));
		TextView title = (TextView) list.getChildAt(1).findViewById(R.id.tv_title);
		assertEquals("Night market reopens", title.getText().toString());

		list.performItemClick(list.getChildAt(1), 1, 0);
		await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(HotspotDetailActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(100, next.requestCode);
		assertEquals("12", server.calls().stream().filter(c -> "getEachDailyTopic".equals(c.name)).findFirst().get().param("topicid"));
		Hotspot opened = (Hotspot) next.intent.getSerializableExtra("hotspot");
		assertEquals(12, opened.getTopicid());
		assertEquals("6", opened.getViewcount());
	}
}
