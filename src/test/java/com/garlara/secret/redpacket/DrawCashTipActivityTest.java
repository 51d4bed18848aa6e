package com.garlara.secret.redpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

/** Past cash-outs, from the withdraw form's "records": amount, date and whether each is still pending. */
@RunWith(RobolectricTestRunner.class)
public class DrawCashTipActivityTest {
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
	public void listsPastCashOutsWithTheirState() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawCashTipActivity.class).putExtra("moneyType", 1);
		DrawCashTipActivity activity = Robolectric.buildActivity(DrawCashTipActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && activity.records.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		StubServer.Call call = server.calls().stream().filter(c -> "getLuckymoneyWithdraw".equals(c.name)).findFirst().get();
		assertEquals("42", call.param("userId"));
		assertEquals(null, call.param("moneyType"));
		View pending = activity.adapter.getView(0, null, null);
		assertEquals("6", ((TextView) pending.findViewById(R.id.tv_num)).getText().toString());
		assertEquals("待处理", ((TextView) pending.findViewById(R.id.tv_statu)).getText().toString());
		View done = activity.adapter.getView(1, null, null);
		assertEquals("已处理", ((TextView) done.findViewById(R.id.tv_statu)).getText().toString());
	}
}
