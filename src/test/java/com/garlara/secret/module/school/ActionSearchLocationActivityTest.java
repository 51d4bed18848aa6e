package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.ContactsActivityTest;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Where a school action takes place: places found near the user for the typed name, or online. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ActionSearchLocationActivityTest.Places.class)
public class ActionSearchLocationActivityTest {

	/** The device's place lookup (Robolectric's own Geocoder shadow has no name search). */
	@Implements(Geocoder.class)
	public static class Places {
		static List<Address> found;
		/** The box last asked in, as lower-left then upper-right latitude and longitude; null when none. */
		static double[] box;

		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocationName(String name, int max) {
			return found;
		}

		@Implementation
		protected List<Address> getFromLocationName(String name, int max, double lowerLeftLatitude,
				double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
			box = new double[] { lowerLeftLatitude, lowerLeftLongitude, upperRightLatitude, upperRightLongitude };
			return found;
		}
	}

	@After
	public void tearDown() {
		UserSession.setLatitude(RuntimeEnvironment.getApplication(), -1);
		Places.box = null;
	}

	private ActionSearchLocationActivity open() {
		return Robolectric.buildActivity(ActionSearchLocationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ActionSearchLocationActivity.class)).setup().get();
	}

	@Test
	public void aPlaceFoundForTheTypedNameGoesBackToTheAction() throws Exception {
		UserSession.setLatitude(RuntimeEnvironment.getApplication(), 31.2);
		Address park = new Address(Locale.getDefault());
		park.setFeatureName("Century Park");
		park.setAddressLine(0, "1001 Jinxiu Rd");
		Places.found = Arrays.asList(park);
		ActionSearchLocationActivity activity = open();

		activity.keywordInput.setText("park");
		for (int i = 0; i < 100 && activity.pois.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		ListView list = activity.refreshView.getRefreshableView();
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Century Park", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(View.VISIBLE, activity.clearButton.getVisibility());

		list.performItemClick(row, 2, 0);
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("Century Park", shadow.getResultIntent().getStringExtra("name"));
		assertEquals("1001 Jinxiu Rd", shadow.getResultIntent().getStringExtra("address"));
	}

	@Test
	public void withoutALocationOnlyOnlineCanBeChosen() {
		ActionSearchLocationActivity activity = open();
		assertEquals("无法获取你的位置", ((TextView) activity.emptyLayout.findViewById(R.id.tv_message)).getText().toString());
		// The note shares the screen with the list, so the online row stays in sight.
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.emptyLayout.isShown());
		assertTrue(activity.refreshView.getHeight() > 0);
		activity.keywordInput.setText("park");
		assertTrue(activity.pois.isEmpty());

		ListView list = activity.refreshView.getRefreshableView();
		View online = list.getAdapter().getView(1, null, list);
		assertEquals("线上活动", ((TextView) online.findViewById(R.id.tv_name)).getText().toString());
		list.performItemClick(online, 1, 0);
		assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("online", 0));
	}

	@Test
	public void placesAreLookedForOnlyAroundWhereTheUserIs() throws Exception {
		UserSession.setLatitude(RuntimeEnvironment.getApplication(), 31.2);
		UserSession.setLongitude(RuntimeEnvironment.getApplication(), 121.5);
		Address park = new Address(Locale.getDefault());
		park.setFeatureName("Century Park");
		Places.found = Arrays.asList(park);
		ActionSearchLocationActivity activity = open();

		activity.keywordInput.setText("park");
		for (int i = 0; i < 100 && activity.pois.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertEquals(1, activity.pois.size());
		// A box of some 10 km across, centred on the stored point.
		assertEquals(31.2 - 0.045, Places.box[0], 0.001);
		assertEquals(121.5 - 0.0525, Places.box[1], 0.001);
		assertEquals(31.2 + 0.045, Places.box[2], 0.001);
		assertEquals(121.5 + 0.0525, Places.box[3], 0.001);
	}
}
