package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The last step of a password reset: the new password, typed twice, goes to the server with the phone and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordThirdActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		server = new StubServer(new File(getClass().getResource("/findpassword").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
	}

	private void submit(FindPasswordThirdActivity activity, String password, String repeat) {
		((EditText) activity.findViewById(R.id.et_password)).setText(password);
		((EditText) activity.findViewById(R.id.et_verification)).setText(repeat);
		activity.findViewById(R.id.tv_submit).performClick();
	}

	@Test
	public void setsTheNewPasswordOnceBothEntriesMatch() throws Exception {
		// as the SMS code screen starts it
		Intent intent = new Intent().putExtra("phoneNumber", "13800000001").putExtra("verificationCode", "4821");
		FindPasswordThirdActivity activity = Robolectric.buildActivity(FindPasswordThirdActivity.class, intent).setup().get();
		submit(activity, "secret88", "secret89");
		assertEquals(activity.getString(R.string.msg_user_pass_notequal), ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.calls().size());

		submit(activity, "secret88", "secret88");
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("forgetpwd", call.name);
		assertEquals("13800000001", call.param("phoneNumber"));
		assertEquals("4821", call.param("ckcode"));
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("secret88".getBytes(StandardCharsets.UTF_8))));
		assertEquals(md5, call.param("password").toLowerCase());
		assertFalse(call.param("password").contains("secret88"));
		assertTrue(activity.isFinishing());
		assertEquals(activity.getString(R.string.msg_resetpass_succeed), ShadowToast.getTextOfLatestToast());
	}
}
