package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "Forgot password" from the login screen: the phone number and the typed captcha get an SMS code sent, then the code screen opens. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordFirstActivityTest {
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

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void phoneAndCaptchaGetAnSmsCodeSent() throws Exception {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forgot_password).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		FindPasswordFirstActivity activity = Robolectric.buildActivity(FindPasswordFirstActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
		activity.findViewById(R.id.tv_submit).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("13800000001", server.calls().get(0).param("phoneNumber"));

		Dialog captcha = ShadowDialog.getLatestDialog();
		((EditText) captcha.findViewById(R.id.et_content)).setText("7k2p");
		captcha.findViewById(R.id.btn_confirm).performClick();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(activity).getNextStartedActivity();
		}
		StubServer.Call check = server.calls().stream().filter(c -> "forgetpwd_checkcode".equals(c.name)).findFirst().get();
		assertEquals("13800000001", check.param("phonenumber"));
		assertEquals("7k2p", check.param("captchaCode"));
		assertEquals("短信验证码已发出", ShadowToast.getTextOfLatestToast());
		assertEquals(RegisterConfirmActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("category", 0));
		assertEquals("13800000001", next.getStringExtra("phoneNumber"));
	}
}
