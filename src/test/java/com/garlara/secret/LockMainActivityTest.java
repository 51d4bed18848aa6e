package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The device-lock settings opened from Settings: a numeric lock or a pattern lock, never both. */
@RunWith(RobolectricTestRunner.class)
public class LockMainActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(app);
		GuidanceActivityTest.resetPreferences();
	}

	private static LockMainActivity open() {
		// As SettingActivity opens it: no extras.
		return Robolectric.buildActivity(LockMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LockMainActivity.class)).setup().get();
	}

	@Test
	public void withNoLockTheNumericSwitchOpensPasswordSetup() {
		LockMainActivity activity = open();
		assertEquals(View.GONE, activity.findViewById(R.id.rl_reset_num).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.rl_reset_image_password_lock).getVisibility());

		activity.findViewById(R.id.iv_open_password_lock).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LockSettingPasswordActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("openLockPageType", 0));
	}

	@Test
	public void turningOnThePatternGivesUpTheNumericLockAfterConfirming() {
		UserSession.saveLockSecret(app, 2, "0148");
		UserSession.saveLockSecret(app, 1, "1209");
		UserSession.saveLockPasswordState(app, 1, true);
		LockMainActivity activity = open();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_reset_num).getVisibility());

		activity.findViewById(R.id.iv_open_image).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, UserSession.getLockType(app));
		assertTrue(UserSession.getLockPasswordState(app));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_reset_image_password_lock).getVisibility());

		// Switching the pattern off again.
		activity.findViewById(R.id.iv_open_image).performClick();
		assertEquals(false, UserSession.getLockPasswordState(app));
		assertEquals(View.GONE, activity.findViewById(R.id.rl_reset_image_password_lock).getVisibility());
	}
}
