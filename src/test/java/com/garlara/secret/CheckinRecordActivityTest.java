package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

/** The daily check-in, from the coins menu: the server checks the user in and the screen shows what it gave. */
@RunWith(RobolectricTestRunner.class)
public class CheckinRecordActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/checkin").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8112");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void showsTheCoinsAndDaysOfTheCheckIn() throws Exception {
		CheckinRecordActivity activity = Robolectric.buildActivity(CheckinRecordActivity.class).setup().get();
		TextView info = (TextView) activity.findViewById(R.id.tv_record_info);
		for (int i = 0; i < 100 && info.getText().length() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals("checkin", server.calls().stream().filter(c -> c.name.startsWith("checkin")).findFirst().get().name);
		assertEquals("已累积签到30天,获得120面币", info.getText().toString());
		assertEquals("+5", ((TextView) activity.findViewById(R.id.tv_checkin_coins)).getText().toString());
		// 30 days reach the 7 and 28 day marks, not the 84 day one
		TextView circle2 = (TextView) activity.findViewById(R.id.tv_circle2);
		TextView circle3 = (TextView) activity.findViewById(R.id.tv_circle3);
		assertEquals(activity.getResources().getColor(R.color.checkin_color2), circle2.getCurrentTextColor());
		assertEquals(false, circle3.getCurrentTextColor() == activity.getResources().getColor(R.color.checkin_color3));
	}
}
