package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The guide a new user lands on from the launcher: its two buttons lead to login and to registration. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceActivityTest {

	@Before
	public void cleanPreferences() {
		resetPreferences();
	}

	@After
	public void signOut() {
		UserSession.currentUser = null;
		UserSession.guestMode = false;
		resetPreferences();
	}

	/** PreferenceHelper keeps the first test's preferences in static fields; each test starts from its own. */
	static void resetPreferences() {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	@Test
	public void buttonsOpenLoginAndRegister() {
		GuidanceActivity activity = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
		activity.findViewById(R.id.login).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.join_now).performClick();
		assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(UserSession.guestMode);
	}

	@Test
	public void userWithCompletedProfileSkipsTheGuide() {
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.currentUser = user;
		GuidanceActivity activity = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
