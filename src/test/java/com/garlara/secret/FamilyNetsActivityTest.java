package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowChoreographer;

/** The relation net, opened from "my couple" or from a relationship list's family-net button with that list's kind. */
@RunWith(RobolectricTestRunner.class)
public class FamilyNetsActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		User user = new User();
		user.setUserID("42");
		UserSession.saveUserInfo(app, user);
		// The halo around the user's head pulses for ever; frames then run only as the test moves the clock.
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(app);
		ShadowChoreographer.setPaused(false);
	}

	private FamilyNetsActivity open(int relationType) {
		Intent intent = new Intent(app, FamilyNetsActivity.class);
		intent.putExtra("relationType", relationType);
		return Robolectric.buildActivity(FamilyNetsActivity.class, intent).setup().get();
	}

	@Test
	public void opensOnTheKindItWasOpenedFor() {
		FamilyNetsActivity couple = open(0);
		assertEquals("情侣", ((TextView) couple.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.VISIBLE, couple.findViewById(R.id.iv_share).getVisibility());
		assertEquals(0, couple.viewPager.getCurrentItem());
		couple.findViewById(R.id.iv_back).performClick();
		assertTrue(couple.isFinishing());

		FamilyNetsActivity friends = open(1); // 知己 sits on the third page
		assertEquals("知己", ((TextView) friends.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(2, friends.viewPager.getCurrentItem());
		assertEquals(View.GONE, friends.findViewById(R.id.iv_share).getVisibility());
	}
}
