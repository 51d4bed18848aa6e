package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Login;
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

/** The registration's SMS step: the typed code goes with the account to userregister, and the new login is kept. */
@RunWith(RobolectricTestRunner.class)
public class RegisterConfirmActivityTest {
	private StubServer server;
	private RegisterConfirmActivity activity;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/register").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		// As RegisterActivity hands over the number and password it checked.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterConfirmActivity.class)
				.putExtra("phoneNumber", "13800138000").putExtra("password", "secret1").putExtra("needSmsCode", 1);
		activity = Robolectric.buildActivity(RegisterConfirmActivity.class, intent).setup().get();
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

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void typedCodeRegistersTheAccountAndKeepsItsLogin() throws Exception {
		assertEquals(View.GONE, activity.findViewById(R.id.tv_submit).getVisibility());
		((EditText) activity.findViewById(R.id.verification_code)).setText("4821");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_submit).getVisibility());
		activity.findViewById(R.id.tv_submit).performClick();
		// After registering, the screen signs in (userlogin) and keeps the account's creation date.
		await(() -> PreferenceHelper.getString3(activity, "KEY_USER_CREATEDATE", null) != null);

		StubServer.Call register = server.calls().stream().filter(c -> "userregister".equals(c.name)).findFirst().get();
		assertEquals("4821", register.param("ckcode"));
		assertEquals("13800138000", register.param("phoneNumber"));
		assertEquals(RequestParams.encodePassword("secret1"), register.param("password"));
		Login saved = UserSession.getSavedLogin(activity);
		assertEquals("13800138000", saved.getLoginname());
		assertEquals("secret1", saved.getPassword());
		assertEquals("13800138000", server.calls().stream().filter(c -> "userlogin".equals(c.name)).findFirst().get().param("phoneNumber"));
		assertEquals("2026-12-13 20:00:00", PreferenceHelper.getString3(activity, "KEY_USER_CREATEDATE", null));
	}

	@Test
	public void submitWithoutACodeIsRefused() {
		activity.findViewById(R.id.tv_submit).performClick();
		assertEquals(activity.getString(R.string.msg_user_checkcode_required), ShadowToast.getTextOfLatestToast());
		assertTrue(server.calls().stream().noneMatch(c -> "userregister".equals(c.name)));
	}
}
