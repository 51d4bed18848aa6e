package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/**
 * A new user's way in on a phone of 360 by 740 dp, by touch from the launcher: the guide, registration and its country
 * list, login and its forgotten password, and each tab of the home screen. On every screen reached, each control that
 * shows must have a size, lie on the screen and be the view that a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalkTest {
	private StubServer server;
	private FeatureFlags savedFlags;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/startwalk").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		savedFlags = HomeActivityTest.launchTabsWithoutSandbox();
		// As in HomeActivityTest: the avatar wheel animates for ever.
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		UserSession.guestMode = false;
		GuidanceActivityTest.resetPreferences();
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", savedFlags);
	}

	@Test
	public void aNewUserReachesEachScreenByTouch() throws Exception {
		Activity guidance = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), GuidanceActivity.class);
		touch(guidance, R.id.join_now);
		Activity register = next(guidance, RegisterActivity.class);
		touch(register, R.id.region_name);
		next(register, CountriesActivity.class);

		touch(guidance, R.id.login);
		Activity login = next(guidance, LoginActivity.class);
		touch(login, R.id.forgot_password);
		next(login, FindPasswordFirstActivity.class);
		((EditText) login.findViewById(R.id.phone_number)).setText("13800138000");
		((EditText) login.findViewById(R.id.password)).setText("secret1");
		touch(login, R.id.button);
		HomeActivity home = (HomeActivity) next(login, HomeActivity.class);
		for (int tab : HomeActivity.TAB_IDS) {
			touch(home, tab);
			assertTrue(home.findViewById(tab).isSelected());
			check(home);
		}
	}

	private static void idle() throws InterruptedException {
		for (int i = 0; i < 5; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The screen that activity starts, built from the Intent it made; its controls are checked. */
	private static Activity next(Activity activity, Class<? extends Activity> expected) throws Exception {
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull(activity.getClass().getSimpleName() + " opened no screen", next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		Activity opened = Robolectric.buildActivity(expected, next).setup().get();
		check(opened);
		return opened;
	}

	/** Touches the control at its centre, as a finger would. */
	private static void touch(Activity activity, int id) throws Exception {
		check(activity);
		View view = activity.findViewById(id);
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View decor = activity.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** Each control that shows outside a scrolling list has a size, lies on the screen and takes the touches at its centre. */
	private static void check(Activity activity) throws InterruptedException {
		idle();
		View decor = activity.getWindow().getDecorView();
		check(activity.getClass().getSimpleName(), decor, decor);
	}

	private static void check(String screen, View decor, View view) {
		if (view.getVisibility() != View.VISIBLE || view instanceof AbsListView || view instanceof ScrollView
				|| view instanceof HorizontalScrollView || view instanceof ViewPager) {
			return;
		}
		// The app's own controls: their ids are the app's (0x7f...), not the platform's or none.
		if ((view.isClickable() || view instanceof EditText) && view.getId() >>> 24 == 0x7f) {
			String name = screen + " " + view.getResources().getResourceEntryName(view.getId());
			int[] at = new int[2];
			view.getLocationOnScreen(at);
			assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
			assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
					&& at[0] + view.getWidth() <= decor.getWidth() && at[1] + view.getHeight() <= decor.getHeight());
			View hit = hit(decor, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
			if (hit != view && !isAncestor(view, hit)) {
				fail(name + " is covered by " + hit);
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			check(screen, decor, ((ViewGroup) view).getChildAt(i));
		}
	}

	/** The topmost shown clickable view under x, y: the one a touch there goes to. */
	private static View hit(View view, int x, int y) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth()
				|| y >= at[1] + view.getHeight()) {
			return null;
		}
		for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
			View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
			if (hit != null) {
				return hit;
			}
		}
		return view.isClickable() ? view : null;
	}

	private static boolean isAncestor(View ancestor, View view) {
		for (Object parent = view == null ? null : view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
			if (parent == ancestor) {
				return true;
			}
		}
		return false;
	}
}
