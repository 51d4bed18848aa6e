package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Login;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings' change-password screen: the three fields are checked, then modifyPassword gets the old and new one. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
	private StubServer server;
	private File data;
	private ResetPasswordActivity activity;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		// As LoginActivity keeps a phone login.
		Login login = new Login("13800138000", "oldpass1");
		login.setPlatformType(-1);
		UserSession.saveLoginInfo(RuntimeEnvironment.getApplication(), login);
		activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	private void fill(String old, String fresh, String repeat) {
		((EditText) activity.findViewById(R.id.password)).setText(old);
		((EditText) activity.findViewById(R.id.new_password)).setText(fresh);
		((EditText) activity.findViewById(R.id.repeat_new_password)).setText(repeat);
	}

	@Test
	public void newPasswordIsSentAndSavedForTheNextLogin() throws Exception {
		assertFalse(activity.findViewById(R.id.button).isEnabled());
		fill("oldpass1", "newpass2", "newpass2");
		assertTrue(activity.findViewById(R.id.button).isEnabled());
		activity.findViewById(R.id.button).performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		StubServer.Call call = server.calls().stream().filter(c -> "modifyPassword".equals(c.name)).findFirst().get();
		assertEquals("42", call.param("userID"));
		assertEquals(RequestParams.encode("oldpass1"), call.param("password"));
		assertEquals(RequestParams.encode("newpass2"), call.param("newPassword"));
		assertTrue(activity.isFinishing());
		assertEquals("newpass2", UserSession.getSavedLogin(activity).getPassword());
		assertEquals(activity.getString(R.string.msg_modifypass_sucess), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badInputIsToldAndNothingIsSent() {
		fill("oldpass1", "oldpass1", "oldpass1");
		activity.findViewById(R.id.button).performClick();
		assertEquals(activity.getString(R.string.msg_modifypass_passdiffer_required), ShadowToast.getTextOfLatestToast());
		fill("oldpass1", "newpass2", "newpass3");
		activity.findViewById(R.id.button).performClick();
		assertEquals(activity.getString(R.string.msg_user_pass_notequal), ShadowToast.getTextOfLatestToast());
		assertTrue(server.calls().stream().noneMatch(c -> "modifyPassword".equals(c.name)));
		assertFalse(activity.isFinishing());
	}
}
