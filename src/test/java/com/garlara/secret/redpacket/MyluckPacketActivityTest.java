package com.garlara.secret.redpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.framework.util.PreferenceHelper;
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
import org.robolectric.util.ReflectionHelpers;

/** "My red packets" from the user centre: balance and history from the server; cash-out goes on to the bound account's form. */
@RunWith(RobolectricTestRunner.class)
public class MyluckPacketActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		resetPreferences();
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
		resetPreferences();
	}

	@Test
	public void showsBalanceAndHistoryAndCashOutOpensTheWithdrawForm() throws Exception {
		MyluckPacketActivity activity = Robolectric.buildActivity(MyluckPacketActivity.class).setup().get();
		waitFor(() -> activity.records.size() == 2 && activity.luckymoney != null);

		assertEquals("3个红包", activity.numPacketView.getText().toString());
		assertEquals("10", activity.moneyView.getText().toString());
		View income = activity.recordAdapter.getView(0, null, null);
		assertEquals("+4元", ((TextView) income.findViewById(R.id.tv_money)).getText().toString());
		View cashOut = activity.recordAdapter.getView(1, null, null);
		assertEquals("-5元", ((TextView) cashOut.findViewById(R.id.tv_money)).getText().toString());

		activity.findViewById(R.id.text_cash).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(DrawCashActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("ann@pay.example", next[0].getStringExtra("alipayAccount"));
		assertEquals("10", next[0].getStringExtra("totalMoney"));
		assertEquals(1, next[0].getIntExtra("moneyType", 0));
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void resetPreferences() {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}
}
