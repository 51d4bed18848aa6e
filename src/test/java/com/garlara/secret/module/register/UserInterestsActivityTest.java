package com.garlara.secret.module.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** Interest tags (from the dating filter, which hands the current ones): server tags ticked as held, a tag of one's own, saved and handed back. */
@RunWith(RobolectricTestRunner.class)
public class UserInterestsActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/interests").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void ticksHeldTagsAddsOwnAndSavesTheChoice() throws Exception {
		Intent intent = new Intent().putExtra("stringInterests", "Music");
		UserInterestsActivity activity = Robolectric.buildActivity(UserInterestsActivity.class, intent).setup().get();
		idle();
		// Sorted by index, then the add-your-own button.
		assertEquals(4, activity.interests.size());
		assertEquals("Music", activity.interests.get(0).getInterest_label());
		assertEquals(1, activity.interests.get(0).getChecked());
		assertEquals(0, activity.interests.get(1).getChecked());

		activity.interestGrid.performItemClick(null, 2, 0);
		assertEquals(1, activity.interests.get(2).getChecked());
		activity.interestGrid.performItemClick(null, 3, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		input.setText("Cooking");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Cooking", activity.interests.get(3).getInterest_label());

		activity.actionBar.getImageButton().getRootView().findViewById(R.id.text_button).performClick();
		idle();
		StubServer.Call call = server.calls().stream().filter(c -> "updateUserProfile".equals(c.name)).findFirst().get();
		assertEquals("3", call.param("type"));
		assertEquals("Music,Chess", call.param("interest"));
		assertEquals("Cooking", call.param("customInterest"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("Music,Chess,Cooking", shadowOf(activity).getResultIntent().getStringExtra("stringInterests"));
		assertTrue(activity.isFinishing());
	}
}
