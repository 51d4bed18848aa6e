package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Signing out from the settings: confirmed, it clears the session and goes back to the start screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Before
	public void signIn() {
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setNickname("Ann");
		user.setUserSetting(1);
		UserSession.currentUser = user;
		PreferenceHelper.putString3(RuntimeEnvironment.getApplication(), PreferenceHelper.USER_ID, "42");
	}

	@After
	public void signOut() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		UserSession.isLogout = false;
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void confirmedLogoutClearsTheSessionAndOpensTheStart() throws Exception {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.findViewById(R.id.v_logout).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		assertTrue(activity.isFinishing());
		assertNull(UserSession.currentUser);
		assertEquals("", PreferenceHelper.getString3(activity, PreferenceHelper.USER_ID, "none"));
		assertEquals(GuidanceActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
