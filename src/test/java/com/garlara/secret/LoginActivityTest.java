package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.module.register.RegisterStep1Activity;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Phone login: the typed number and password go to userlogin; the reply signs the user in or tells why not. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private StubServer server;
	private File data;
	private LoginActivity activity;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		UserSession.isLoginAfterRegister = false;
		UserSession.isNewAccount = false;
		GuidanceActivityTest.resetPreferences();
	}

	private void reply(String json) throws Exception {
		Files.write(new File(data, "userlogin.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	private void login(String phone, String password) {
		((EditText) activity.findViewById(R.id.phone_number)).setText(phone);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		activity.findViewById(R.id.button).performClick();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static String md5(String s) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}

	@Test
	public void successfulLoginSignsInAndOpensHome() throws Exception {
		reply("{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"userID\\\":\\\"42\\\",\\\"nickname\\\":\\\"Ann\\\","
				+ "\\\"sex\\\":2,\\\"userSetting\\\":1,\\\"currentTime\\\":\\\"2026-12-13 20:00:00\\\"}\"}");
		login("13800138000", "secret1");
		await(() -> activity.isFinishing());

		StubServer.Call call = server.calls().get(0);
		assertEquals("userlogin", call.name);
		assertEquals("13800138000", call.param("phoneNumber"));
		assertEquals(md5("secret1"), call.param("password"));
		assertEquals("42", UserSession.getCurrentUserId());
		assertEquals("Ann", UserSession.getNickname());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failedLoginShowsTheServerMessageAndStays() throws Exception {
		reply("{\"code\":3999,\"code_msg\":\"account frozen\",\"info\":\"\"}");
		login("13800138000", "secret1");
		await(() -> "account frozen".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals("account frozen", ShadowToast.getTextOfLatestToast());
		assertFalse(UserSession.hasCurrentUser());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void inputIsCheckedBeforeSendingAndKnownCodesShowOwnMessages() throws Exception {
		login("2380013800", "secret1");
		assertEquals(activity.getString(R.string.msg_user_loginname_format), ShadowToast.getTextOfLatestToast());
		assertTrue(server.calls().isEmpty());

		reply("{\"code\":3103,\"code_msg\":\"x\",\"info\":\"\"}");
		login("13800138000", "wrong");
		String wrongPassword = activity.getString(R.string.msg_login_loginerror);
		await(() -> wrongPassword.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(wrongPassword, ShadowToast.getTextOfLatestToast());
		assertFalse(UserSession.hasCurrentUser());
	}

	@Test
	public void captchaAskedByTheServerIsSentWithTheRetry() throws Exception {
		reply("{\"code\":3210,\"code_msg\":\"\",\"info\":\"\"}");
		login("13800138000", "secret1");
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_content) != null);

		Dialog captcha = ShadowDialog.getLatestDialog();
		((EditText) captcha.findViewById(R.id.et_content)).setText("x7k2");
		captcha.findViewById(R.id.btn_confirm).performClick();
		await(() -> server.calls().stream().filter(c -> "userlogin".equals(c.name)).count() == 2);

		List<StubServer.Call> logins = server.calls().stream().filter(c -> "userlogin".equals(c.name)).collect(Collectors.toList());
		assertNull(logins.get(0).param("captchaCode"));
		assertEquals("x7k2", logins.get(1).param("captchaCode"));
		assertEquals("13800138000", logins.get(1).param("phoneNumber"));
	}

	@Test
	public void userWithoutProfileGoesOnToRegistration() throws Exception {
		reply("{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"userID\\\":\\\"43\\\",\\\"userSetting\\\":0}\"}");
		login("13800138001", "secret1");
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RegisterStep1Activity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("type", 0));
		assertEquals("43", UserSession.getCurrentUserId());
	}
}
