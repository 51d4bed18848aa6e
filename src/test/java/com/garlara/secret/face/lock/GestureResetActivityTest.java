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

/** Changing the lock pattern (from the lock settings): only after the current one is drawn is the new one, drawn twice, stored. */
@RunWith(RobolectricTestRunner.class)
public class GestureResetActivityTest {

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

	private static void resetPreferences() {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	/** Drags a finger over the grid points in order, as a user draws on the screen. */
	private static void draw(Activity activity, int... points) {
		GestureLockView view = (GestureLockView) activity.findViewById(R.id.gesture_view);
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			float x = cell * (points[i] % 3) + cell / 2f;
			float y = cell * (points[i] / 3) + cell / 2f;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == points.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	private static String tip(Activity activity) {
		return ((TextView) activity.findViewById(R.id.tv_message_tip)).getText().toString();
	}

	@Test
	public void newPatternReplacesTheCurrentOneOnlyAfterItIsDrawn() {
		Context app = RuntimeEnvironment.getApplication();
		UserSession.saveLockSecret(app, 2, "01258");
		UserSession.saveLockPasswordState(app, 2, true);
		GestureResetActivity activity = Robolectric.buildActivity(GestureResetActivity.class).setup().get();
		assertEquals("绘制当前的解锁图案", tip(activity));

		draw(activity, 6, 7, 8, 5);
		assertEquals("图案错误，请重新绘制", tip(activity));
		draw(activity, 0, 1, 2, 5, 8);
		draw(activity, 6, 3, 0, 1);
		draw(activity, 6, 3, 0, 2);
		assertEquals("两次绘制的图案不一致，请重新绘制", tip(activity));
		assertFalse(activity.isFinishing());
		assertEquals("01258", UserSession.getLockPattern(app));

		draw(activity, 6, 3, 0, 1);
		draw(activity, 6, 3, 0, 1);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("6301", UserSession.getLockPattern(app));
		assertTrue(UserSession.getLockPasswordState(app));
	}
}
