package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The second registration step, opened by the first with what the user chose there: the rating dials leave the list its room. */
@RunWith(RobolectricTestRunner.class)
public class RegisterInfoSecondActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("register2").toFile());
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

	@Test
	public void theDialsLeaveTheListRoom() {
		// The extras RegisterInfoFirstActivity.submit passes.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterInfoSecondActivity.class)
				.putExtra("nickname", "Ann").putExtra("birthday", "2000-01-01").putExtra("constellation", "摩羯座")
				.putExtra("sex", 1);
		RegisterInfoSecondActivity activity = Robolectric.buildActivity(RegisterInfoSecondActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("自我颜值评价", activity.actionBar.getTitleView().getText().toString());

		ContactsActivityTest.layOut(activity);
		View dial = activity.findViewById(R.id.nv_right);
		assertTrue(dial.getHeight() > 0 && dial.getHeight() < 960);
		assertTrue(activity.findViewById(R.id.refresh_listView).getHeight() > 0);
	}
}
