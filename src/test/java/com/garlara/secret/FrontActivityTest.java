package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.CheckIn;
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
import org.robolectric.shadows.ShadowToast;

/** The front tab of the home screen: the close friends' newest posts from the server, and the daily check-in. */
@RunWith(RobolectricTestRunner.class)
public class FrontActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/front").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("8204");
		user.setNickname("Cai");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		// The avatar wheel's animation loops for ever; frames then run only as the test moves the clock.
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private FrontActivity open() throws InterruptedException {
		FrontActivity activity = Robolectric.buildActivity(FrontActivity.class).setup().get();
		waitFor(() -> activity.gridCircles.size() == 1);
		ContactsActivityTest.layOut(activity);
		return activity;
	}

	@Test
	public void showsTheNewestPostsOfCloseFriends() throws Exception {
		FrontActivity activity = open();
		assertTrue(activity.refreshListView.getHeight() > 0);
		assertEquals("1", server.calls().stream().filter(c -> "getRelationCircle".equals(c.name)).findFirst().get().param("page"));
		assertEquals(1, activity.featuredCircles.size());
		View first = activity.featuredAdapter.getView(0, null, null);
		assertEquals("Ann", ((TextView) first.findViewById(R.id.tv_nickname)).getText().toString());
		assertEquals("first day at school", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
		View second = activity.gridAdapter.getView(0, null, null);
		assertEquals("Bob", ((TextView) second.findViewById(R.id.tv_nickname)).getText().toString());
		assertEquals("football tonight", ((TextView) second.findViewById(R.id.tv_content)).getText().toString());
	}

	@Test
	public void dailyCheckInEarnsCoinsAndOpensTheRecord() throws Exception {
		FrontActivity activity = open();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_sign_redpoint).getVisibility());
		activity.findViewById(R.id.tv_sign).performClick();
		waitFor(() -> server.calls().stream().anyMatch(c -> "checkin".equals(c.name)) && ShadowToast.getTextOfLatestToast() != null);
		assertEquals("今日签到成功。获得5面币。", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.iv_sign_redpoint).getVisibility());
		Intent record = shadowOf(activity).getNextStartedActivity();
		while (record != null && !CheckinRecordActivity.class.getName().equals(record.getComponent().getClassName())) {
			record = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(3, ((CheckIn) record.getSerializableExtra("checkIn")).getDaynum());
	}
}
