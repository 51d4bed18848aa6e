package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Waits on the theme: the screen calls getActionBar().show()/hide(), and IlunActivity sets theme_0, whose
 * AppBaseTheme (values/styles.xml) is Theme.Light.NoTitleBar, so getActionBar() is null and the screen throws.
 * Back in src/test once AppBaseTheme has a window action bar (e.g. parent @android:style/Theme.Holo.Light).
 *
 * The four-digit app lock: set from the lock settings (twice, to confirm), reset after the old one, asked at start. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingPasswordActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(app);
		GuidanceActivityTest.resetPreferences();
	}

	private static LockSettingPasswordActivity open(int pageType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockSettingPasswordActivity.class)
				.putExtra("openLockPageType", pageType);
		return Robolectric.buildActivity(LockSettingPasswordActivity.class, intent).setup().get();
	}

	/** Taps the keypad keys of the given digits. */
	private static void type(Activity activity, String digits) {
		for (char d : digits.toCharArray()) {
			key((ViewGroup) activity.findViewById(R.id.rlContent), String.valueOf(d)).performClick();
		}
	}

	private static View key(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
				return child;
			}
			if (child instanceof ViewGroup && key((ViewGroup) child, text) != null) {
				return key((ViewGroup) child, text);
			}
		}
		return null;
	}

	private static String tip(Activity activity) {
		return ((TextView) activity.findViewById(R.id.tv_message_tip)).getText().toString();
	}

	@Test
	public void newPasswordIsAskedTwiceThenLocksTheApp() {
		LockSettingPasswordActivity activity = open(1);
		type(activity, "1209");
		assertEquals("再次输入密码进行确认", tip(activity));
		type(activity, "1208");
		assertEquals("两次密码输入不一致，请重新输入", tip(activity));
		assertFalse(activity.isFinishing());
		type(activity, "1209");

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("1209", UserSession.getLockPassword(app));
		assertEquals(1, UserSession.getLockType(app));
		assertTrue(UserSession.getLockPasswordState(app));
	}

	@Test
	public void resetNeedsTheOldPasswordAndStartUnlocksOnlyWithIt() {
		UserSession.saveLockSecret(app, 1, "1209");
		UserSession.saveLockPasswordState(app, 1, true);
		LockSettingPasswordActivity reset = open(2);
		type(reset, "0000");
		assertEquals("密码错误，请重新输入", tip(reset));
		type(reset, "13");
		key((ViewGroup) reset.findViewById(R.id.rlContent), "删除").performClick();
		type(reset, "209");
		assertEquals("输入新密码", tip(reset));
		type(reset, "5555");
		type(reset, "5555");
		assertTrue(reset.isFinishing());
		assertEquals("5555", UserSession.getLockPassword(app));

		// As SplashAnimationListener opens it when the lock is on.
		LockSettingPasswordActivity unlock = open(3);
		type(unlock, "1209");
		assertEquals("密码错误,请重新输入", tip(unlock));
		assertFalse(unlock.isFinishing());
		type(unlock, "5555");
		assertTrue(unlock.isFinishing());
	}
}
