package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.module.user.UserProfileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** "Earn face coins" from "my face coins": each listed task leads to the screen where it is done. */
@RunWith(RobolectricTestRunner.class)
public class FacesMoneyGoActivityTest {

	@After
	public void signOut() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private Intent tap(FacesMoneyGoActivity activity, int row) {
		ListView list = (ListView) activity.findViewById(R.id.lv_facesmoney_go);
		list.performItemClick(null, row, row);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachTaskOpensWhereItIsDone() {
		User user = new User();
		user.setUserID("8214");
		user.setUserSetting(0);
		UserSession.setCurrentUser(user);
		FacesMoneyGoActivity activity = Robolectric.buildActivity(FacesMoneyGoActivity.class).setup().get();
		assertEquals(UserCardActivity.class.getName(), tap(activity, 0).getComponent().getClassName());
		assertEquals(CheckinRecordActivity.class.getName(), tap(activity, 1).getComponent().getClassName());
		Intent photos = tap(activity, 4);
		assertEquals(UserProfileActivity.class.getName(), photos.getComponent().getClassName());
		assertEquals("8214", photos.getStringExtra("userId"));
		assertEquals(GroupCreateFirstActivity.class.getName(), tap(activity, 5).getComponent().getClassName());

		// a user whose profile is complete is only told so
		user.setUserSetting(1);
		assertEquals(null, tap(activity, 0));
		assertEquals("你已完善个人资料", ShadowToast.getTextOfLatestToast());
	}
}
