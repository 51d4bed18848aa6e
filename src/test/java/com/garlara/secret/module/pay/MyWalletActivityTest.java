package com.garlara.secret.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The wallet (from the user centre): balance and log from the server, withdraw opens with that balance, a withdrawal reloads. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/wallet").toURI()));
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

	private List<StubServer.Call> waitForCalls(String name, int count) throws InterruptedException {
		List<StubServer.Call> calls = null;
		for (int i = 0; i < 100; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			calls = server.calls().stream().filter(c -> name.equals(c.name)).collect(Collectors.toList());
			if (calls.size() >= count && i > 10) {
				break;
			}
		}
		return calls;
	}

	@Test
	public void showsBalanceAndLogAndWithdrawsFromThatBalance() throws Exception {
		MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
		StubServer.Call call = waitForCalls("getMyMoney", 1).get(0);
		assertEquals("1", call.param("page"));
		assertEquals("20", call.param("pageSize"));
		assertEquals("42", call.param("userId"));
		assertEquals("56.50", activity.moneyView.getText().toString());
		assertTrue(activity.withdrawButton.isEnabled());
		assertEquals(2, activity.walletLogs.size());
		assertEquals("Party refund", activity.walletLogs.get(0).getTitle());
		assertEquals(2, activity.adapter.getCount());

		activity.withdrawButton.performClick();
		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		assertNotNull(next);
		assertEquals(WithdrawActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(56.5f, next.intent.getFloatExtra(WithdrawActivity.KEY_MONEY, 0), 0.001f);

		shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
		List<StubServer.Call> loads = waitForCalls("getMyMoney", 2);
		assertEquals(2, loads.size());
		assertEquals("1", loads.get(1).param("page"));
		assertEquals(2, activity.walletLogs.size());
	}
}
