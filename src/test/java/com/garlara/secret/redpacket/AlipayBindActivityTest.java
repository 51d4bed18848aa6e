package com.garlara.secret.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garlara.framework.util.PreferenceHelper;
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
import org.robolectric.util.ReflectionHelpers;

/** Binding a payout account before the first cash-out: account and code go to the server, then the withdraw form opens. */
@RunWith(RobolectricTestRunner.class)
public class AlipayBindActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		server = new StubServer(new File(getClass().getResource("/luckypacket").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	@Test
	public void boundAccountOpensTheWithdrawForm() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlipayBindActivity.class).putExtra("moneyType", 1);
		AlipayBindActivity activity = Robolectric.buildActivity(AlipayBindActivity.class, intent).setup().get();
		assertFalse(activity.findViewById(R.id.btn_draw).isEnabled());
		((EditText) activity.findViewById(R.id.et_account)).setText("ann@pay.example");
		((EditText) activity.findViewById(R.id.et_code)).setText("1234");
		assertTrue(activity.findViewById(R.id.btn_draw).isEnabled());

		activity.findViewById(R.id.btn_draw).performClick();
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		StubServer.Call call = server.calls().stream().filter(c -> "userBindAlipay".equals(c.name)).findFirst().get();
		assertEquals("42", call.param("userId"));
		assertEquals("1234", call.param("ckcode"));
		assertEquals("ann@pay.example", call.param("alipayAccount"));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DrawCashActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("ann@pay.example", next.getStringExtra("alipayAccount"));
		assertEquals(1, next.getIntExtra("moneyType", 0));
		assertTrue(activity.isFinishing());
	}
}
