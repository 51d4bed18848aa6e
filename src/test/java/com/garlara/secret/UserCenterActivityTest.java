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

/** The "me" tab: it shows the user's friend and visitor counts from the server and leads on to the rows' screens. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		server = new StubServer(new File(getClass().getResource("/usercenter").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setNickname("Ann");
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
	public void showsFriendAndVisitorCountsAndOpensVisitors() throws Exception {
		UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		TextView friends = (TextView) activity.findViewById(R.id.tv_relation_num);
		for (int i = 0; i < 100 && !"12".contentEquals(friends.getText()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		assertEquals("42", server.calls().stream().filter(c -> "getUserDynamic".equals(c.name)).findFirst().get().param("userId"));
		assertEquals("12", friends.getText().toString());
		assertEquals("+3", text(activity, R.id.tv_relation_new));
		assertEquals("40", text(activity, R.id.tv_visitor_num));
		assertEquals("", text(activity, R.id.tv_visitor_new));

		activity.findViewById(R.id.ll_visitor).performClick();
		assertEquals(VisitprofileActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.v_setting).performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void themeRowSwitchesBetweenDayAndNight() {
		UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		assertEquals("夜间模式", text(activity, R.id.tv_theme));
		activity.findViewById(R.id.v_theme).performClick();
		assertEquals(true, UserSession.isDarkTheme());
		assertEquals("日间模式", text(activity, R.id.tv_theme));
		activity.findViewById(R.id.v_theme).performClick();
		assertEquals(false, UserSession.isDarkTheme());
		assertEquals("夜间模式", text(activity, R.id.tv_theme));
	}

	private static String text(UserCenterActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
