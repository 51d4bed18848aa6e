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

/** The diamond purchase records, opened from the diamond charge page's link: the server's orders. */
@RunWith(RobolectricTestRunner.class)
public class FaceCoinChargeDetailActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/chargedetail").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8226");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void showsThePurchasedDiamondPacks() throws Exception {
		FaceCoinChargeHomeActivity charge = Robolectric.buildActivity(FaceCoinChargeHomeActivity.class).setup().get();
		charge.actionBar.getImageButton().getRootView().findViewById(R.id.text_button).performClick();
		FaceCoinChargeDetailActivity activity = Robolectric.buildActivity(FaceCoinChargeDetailActivity.class,
				shadowOf(charge).getNextStartedActivity()).setup().get();
		for (int i = 0; i < 100 && activity.logs.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		View row = activity.adapter.getView(0, null, activity.listView);
		assertEquals("60 diamonds", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		assertEquals("DM2001", ((TextView) row.findViewById(R.id.tv_order)).getText().toString());
		assertEquals("含钻石60颗", ((TextView) row.findViewById(R.id.tv_coin)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
	}
}
