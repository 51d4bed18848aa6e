package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The user's own card: it loads the profile from the server, and an edited nickname is saved back to it. */
@RunWith(RobolectricTestRunner.class)
public class UserCardActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		server = new StubServer(new File(getClass().getResource("/usercard").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setNickname("Ann");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void loadsTheCardAndSavesAnEditedNickname() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openUserCard(caller);
		UserCardActivity activity = Robolectric
				.buildActivity(UserCardActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		waitFor(() -> activity.userCard != null);
		assertEquals("Ann", activity.nicknameEdit.getText().toString());
		assertEquals("Ann Lee", activity.nameEdit.getText().toString());
		assertEquals("2001-05-06", activity.birthdayText.getText().toString());
		assertEquals("双性恋", activity.orientationText.getText().toString());
		assertEquals("tea and trains", activity.monologueEdit.getText().toString());

		activity.nicknameEdit.setText("Annie");
		activity.saveButton.performClick();
		waitFor(activity::isFinishing);

		StubServer.Call save = server.calls().stream().filter(c -> "updateUserProfile".equals(c.name)).findFirst().get();
		assertEquals("42", save.param("userId"));
		assertEquals("Annie", save.param("nickname"));
		assertEquals("Ann Lee", save.param("realName"));
		assertEquals("2001-05-06", save.param("birthday"));
		assertEquals("tea and trains", save.param("monologue"));
		assertEquals("更新个人资料成功", ShadowToast.getTextOfLatestToast());
		assertEquals("Annie", UserSession.currentUser.getNickname());
		assertTrue(activity.isFinishing());
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
