package com.garlara.secret.seek;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** "Find more" from the recommend tab: it opens on people nearby, asked of the server with the stored location. */
@RunWith(RobolectricTestRunner.class)
public class SeekActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		resetPreferences();
		server = new StubServer(new File(getClass().getResource("/seek").toURI()));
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
		resetPreferences();
	}

	@Test
	public void nearbyTabListsPeopleByDistanceAndOpensTheirProfile() throws Exception {
		SeekActivity activity = openNearby();
		NearFragment nearby = nearbyOf(activity);

		StubServer.Call call = server.calls().stream().filter(c -> "getNearbyUserProfile".equals(c.name)).findFirst().get();
		assertEquals("42", call.param("userid"));
		assertEquals("120.15", call.param("longitude"));
		assertEquals("30.28", call.param("latitude"));
		assertEquals(2, nearby.adapter.getCount());
		View first = nearby.adapter.getView(0, null, null);
		assertEquals("3.5km", ((TextView) first.findViewById(R.id.tv_nickname)).getText().toString());
		assertEquals("124km", ((TextView) nearby.adapter.getView(1, null, null).findViewById(R.id.tv_nickname)).getText().toString());

		first.findViewById(R.id.iv_avatar).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("77", next.getStringExtra("userId"));
	}

	@Test
	public void familyItemOfAnUnmaskedPersonsMenuAsksForAFamilyRelation() throws Exception {
		SeekActivity activity = openNearby();
		NearFragment nearby = nearbyOf(activity);

		// Cid (the second) is not anonymous: the tap opens the user menu instead of a profile.
		nearby.adapter.getView(1, null, null).findViewById(R.id.iv_avatar).performClick();
		ArrayList<View> items = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(items, activity.getString(R.string.m_family),
				View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, items.size());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		((View) items.get(0).getParent()).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		for (int i = 0; i < 100 && server.calls().stream().noneMatch(c -> "sendScPair".equals(c.name)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		StubServer.Call call = server.calls().stream().filter(c -> "sendScPair".equals(c.name)).findFirst().get();
		assertEquals("78", call.param("pairUserId"));
		assertEquals("3", call.param("relationType"));
	}

	/** Opens SeekActivity at the stored location and waits for its nearby tab's two people. */
	private static SeekActivity openNearby() throws InterruptedException {
		UserSession.setLongitude(RuntimeEnvironment.getApplication(), 120.15);
		UserSession.setLatitude(RuntimeEnvironment.getApplication(), 30.28);
		SeekActivity activity = Robolectric.buildActivity(SeekActivity.class).setup().get();
		NearFragment nearby = nearbyOf(activity);
		for (int i = 0; i < 100 && nearby.users.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return activity;
	}

	private static NearFragment nearbyOf(SeekActivity activity) {
		return (NearFragment) activity.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof NearFragment).findFirst().get();
	}

	private static void resetPreferences() {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}
}
