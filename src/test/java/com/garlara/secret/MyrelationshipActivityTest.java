package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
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
import org.robolectric.shadows.ShadowChoreographer;

/** One kind of relation (lovers, family...): current or past ones from relationshipList; the lovers' menu leads on. */
@RunWith(RobolectricTestRunner.class)
public class MyrelationshipActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/relationship").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		user.setSex(1);
		UserSession.setCurrentUser(user);
		UserSession.saveUserInfo(RuntimeEnvironment.getApplication(), user);
		// The loaded list scrolls smoothly to its top; frames then run only as the test moves the clock.
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
		ShadowChoreographer.setPaused(false);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static MyrelationshipActivity open(int relationType, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyrelationshipActivity.class)
				.putExtra("relationType", relationType).putExtra("type", type);
		return Robolectric.buildActivity(MyrelationshipActivity.class, intent).setup().get();
	}

	private static String title(MyrelationshipActivity activity) {
		return ((TextView) activity.actionBar.getImageButton().getRootView().findViewById(R.id.tv_bar_title)).getText().toString();
	}

	@Test
	public void pastRelationsOfAKindAreAskedForAndListed() throws Exception {
		// As the relation list's past-relations button opens it, on the family tab.
		MyrelationshipActivity activity = open(3, 2);
		await(() -> activity.relationships.size() == 1);
		assertEquals("昔日家人", title(activity));
		StubServer.Call load = server.calls().stream().filter(c -> "relationshipList".equals(c.name)).findFirst().get();
		assertEquals("42", load.param("userId"));
		assertEquals("3", load.param("relationType"));
		assertEquals("2", load.param("pairStatus"));
		ListView list = activity.listView;
		// The window is attached by the first frame, which the paused Choreographer runs only as the clock moves.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ContactsActivityTest.layOut(activity);
		assertTrue(list.getHeight() > 0);
		assertEquals("Grandma Bea", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void loversMenuOpensPropsAndConfessions() throws Exception {
		MyrelationshipActivity activity = open(0, 0);
		assertEquals("情侣", title(activity));
		activity.actionBar.getSecondImageButton().performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.tv_props).performClick();
		assertEquals(MyPropsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.actionBar.getSecondImageButton().performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_vindicate).performClick();
		assertEquals(MyVindicateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
