package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** The face-coin shop's exchange records, opened from its "records" link: the server's orders with their state. */
@RunWith(RobolectricTestRunner.class)
public class FacesMoneyExchangeLogActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/exchange").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8225");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void showsTheExchangeOrders() throws Exception {
		FacesMoneyExchangeActivity shop = Robolectric.buildActivity(FacesMoneyExchangeActivity.class).setup().get();
		shop.actionBar.getImageButton().getRootView().findViewById(R.id.text_button).performClick();
		FacesMoneyExchangeLogActivity activity = Robolectric.buildActivity(FacesMoneyExchangeLogActivity.class,
				shadowOf(shop).getNextStartedActivity()).setup().get();
		for (int i = 0; i < 100 && activity.logs.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals("1", server.calls().stream().filter(c -> "getMiancoinsOrder".equals(c.name)).findFirst().get().param("page"));
		View row = activity.logAdapter.getView(0, null, activity.listView);
		assertEquals("Phone card", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		assertEquals("MC1001", ((TextView) row.findViewById(R.id.tv_order)).getText().toString());
		assertEquals("已发货", ((TextView) row.findViewById(R.id.tv_statu)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
	}
}
