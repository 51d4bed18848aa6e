package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Message alerts in the settings: each switch flips its stored flag, and closing push hides voice and vibrate. */
@RunWith(RobolectricTestRunner.class)
public class SettingNotificationActivityTest {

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
		UserSession.isChatPushClosed = false;
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void switchesStoreTheirFlagsAndClosedPushHidesTheDetails() {
		SettingNotificationActivity activity = Robolectric.buildActivity(SettingNotificationActivity.class).setup().get();
		View details = activity.findViewById(R.id.v_setting_detail);
		assertEquals(View.VISIBLE, details.getVisibility());
		assertEquals(R.drawable.switch_on, imageOf(activity, R.id.iv_is_close_voice));

		activity.findViewById(R.id.iv_is_close_voice).performClick();
		assertTrue(PreferenceHelper.getBoolean3(activity, "KEY_IS_CLOSE_VOICE", false));
		assertEquals(R.drawable.switch_off, imageOf(activity, R.id.iv_is_close_voice));

		activity.findViewById(R.id.iv_is_closepush).performClick();
		assertTrue(PreferenceHelper.getBoolean3(activity, "KEY_IS_CLOSE_PUSH", false));
		assertEquals(R.drawable.switch_off, imageOf(activity, R.id.iv_is_closepush));
		assertEquals(View.GONE, details.getVisibility());

		// Opened again, the screen shows what was stored.
		SettingNotificationActivity again = Robolectric.buildActivity(SettingNotificationActivity.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.v_setting_detail).getVisibility());
		assertEquals(R.drawable.switch_off, imageOf(again, R.id.iv_is_close_voice));
		assertEquals(R.drawable.switch_on, imageOf(again, R.id.iv_is_close_vibrate));

		again.findViewById(R.id.iv_is_closepush).performClick();
		assertFalse(PreferenceHelper.getBoolean3(activity, "KEY_IS_CLOSE_PUSH", true));
		assertEquals(View.VISIBLE, again.findViewById(R.id.v_setting_detail).getVisibility());
	}

	private static int imageOf(SettingNotificationActivity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
