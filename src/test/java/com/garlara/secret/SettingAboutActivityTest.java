package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "About" in the settings: it shows the app's version and leads to the user guide and the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {

	@Before
	public void signIn() {
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.currentUser = user;
	}

	@After
	public void signOut() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void showsVersionAndOpensGuideAndFeedback() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.v_about_2faces).performClick();
		SettingAboutActivity activity = Robolectric
				.buildActivity(SettingAboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

		String version = ((TextView) activity.findViewById(R.id.tv_version)).getText().toString();
		assertTrue(version, version.matches("V\\d.*"));
		// the action bar shows its title and back button, laid out at 1080x1920
		ContactsActivityTest.layOut(activity);
		TextView title = (TextView) activity.getActionBar().getCustomView().findViewById(R.id.tv_bar_title);
		assertEquals("关于两面", title.getText().toString());
		assertTrue(title.getHeight() > 0);
		assertTrue(activity.getActionBar().getCustomView().findViewById(R.id.iv_back).getHeight() > 0);
		activity.findViewById(R.id.rl_help).performClick();
		assertEquals(NewUserGuideActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.rl_suggestion).performClick();
		assertEquals(FeedBackActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
