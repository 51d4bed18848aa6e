package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.garlara.secret.api.ServerEnv;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registration's first step: with a valid number and password, "get code" asks checkMobile for an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	private StubServer server;
	private RegisterActivity activity;

	@Before
	public void setUp() throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		GuidanceActivityTest.resetPreferences();
	}

	private void requestCode(String phone, String password) {
		((EditText) activity.findViewById(R.id.phone_number)).setText(phone);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		activity.findViewById(R.id.tv_get_code).performClick();
	}

	@Test
	public void getCodeSendsTheNumberToCheckMobileAndStartsTheCountdown() throws Exception {
		requestCode("13800138000", "secret1");
		for (int i = 0; i < 100 && activity.findViewById(R.id.tv_get_code).isEnabled(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call call = server.calls().get(0);
		assertEquals("checkMobile", call.name);
		assertEquals("13800138000", call.param("phonenumber"));
		assertEquals("235", call.param("countryID"));
		assertEquals("0", call.param("codeType"));
		assertNull(call.param("captchaCode"));
		assertFalse(activity.findViewById(R.id.tv_get_code).isEnabled());
	}

	@Test
	public void passwordOutsideSixToEighteenIsRefusedBeforeAnyRequest() throws Exception {
		requestCode("13800138000", "abcde");
		assertEquals(activity.getString(R.string.msg_user_pass_range), ShadowToast.getTextOfLatestToast());
		requestCode("13800138000", "abcdefghijklmnopqrs");
		assertEquals(activity.getString(R.string.msg_user_pass_range), ShadowToast.getTextOfLatestToast());
		Thread.sleep(100);
		assertTrue(server.calls().isEmpty());
		assertTrue(activity.findViewById(R.id.tv_get_code).isEnabled());
	}
}
