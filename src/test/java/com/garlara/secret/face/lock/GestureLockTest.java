package com.garlara.secret.face.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Pattern lock: a pattern drawn twice is stored and turns the lock on; the unlock screen opens only for it. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

	@Before
	public void setUp() {
		resetPreferences();
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		resetPreferences();
	}

	/** PreferenceHelper keeps the first test's preferences in static fields; each test starts from its own. */
	private static void resetPreferences() {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	/** Drags a finger over the grid points in order, as a user draws on the screen. */
	private static void draw(Activity activity, int... points) {
		GestureLockView view = (GestureLockView) activity.findViewById(R.id.gesture_view);
		assertTrue(view.getWidth() > 0);
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			float x = cell * (points[i] % 3) + cell / 2f;
			float y = cell * (points[i] / 3) + cell / 2f;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
			if (i == points.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	private static String tip(Activity activity) {
		return ((TextView) activity.findViewById(R.id.tv_message_tip)).getText().toString();
	}

	@Test
	public void patternDrawnTwiceIsStoredAndOnlyItUnlocks() {
		Context app = RuntimeEnvironment.getApplication();
		GestureSettingActivity setting = Robolectric.buildActivity(GestureSettingActivity.class).setup().get();

		draw(setting, 0, 1, 2);
		assertEquals("至少连接4个点，请重新绘制", tip(setting));
		draw(setting, 0, 1, 2, 5, 8);
		draw(setting, 0, 1, 2, 5);
		assertEquals("两次绘制的图案不一致，请重新绘制", tip(setting));
		assertFalse(setting.isFinishing());
		assertEquals(0, UserSession.getLockType(app));

		draw(setting, 0, 1, 2, 5, 8);
		draw(setting, 0, 1, 2, 5, 8);
		assertTrue(setting.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
		assertEquals(2, UserSession.getLockType(app));
		assertEquals("01258", UserSession.getLockPattern(app));
		assertTrue(UserSession.getLockPasswordState(app));

		UserSession.saveExitForegroundType(app, 1);
		GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
		draw(verify, 6, 7, 8, 5);
		assertEquals("图案错误，请重新绘制", tip(verify));
		assertFalse(verify.isFinishing());
		assertEquals(1, UserSession.getExitForegroundType(app));

		draw(verify, 0, 1, 2, 5, 8);
		assertTrue(verify.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
		assertEquals(-1, UserSession.getExitForegroundType(app));
	}
}
