package com.garlara.secret.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import java.util.List;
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
import org.robolectric.util.ReflectionHelpers;

/** Withdrawal to Alipay: the notice is agreed to, the amount is checked against the balance, the request reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		resetPreferences();
		server = new StubServer(new File(getClass().getResource("/wallet").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setPhoneNumber("13800000000");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		resetPreferences();
	}

	private static void resetPreferences() {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	private void idle() throws InterruptedException {
		for (int i = 0; i < 15; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private List<StubServer.Call> withdrawals() {
		return server.calls().stream().filter(c -> "applyWithdraw".equals(c.name)).collect(Collectors.toList());
	}

	/** Opens the form as the wallet does, with a balance of 56.50, and agrees to the notice. */
	private WithdrawActivity open() throws InterruptedException {
		return open(56.5f);
	}

	private WithdrawActivity open(float balance) throws InterruptedException {
		Intent intent = new Intent().putExtra(WithdrawActivity.KEY_MONEY, balance);
		WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
		idle();
		Dialog notice = ShadowDialog.getLatestDialog();
		notice.findViewById(R.id.btn_confirm).performClick();
		idle();
		assertFalse(activity.isFinishing());
		return activity;
	}

	private void submit(WithdrawActivity activity, String amount) throws InterruptedException {
		((EditText) activity.findViewById(R.id.et_code)).setText("2468");
		activity.amountInput.setText(amount);
		activity.findViewById(R.id.tv_button).performClick();
		idle();
	}

	@Test
	public void anAmountWithinTheBalanceIsSentWithThePhoneAsAccount() throws Exception {
		WithdrawActivity activity = open();

		submit(activity, "80");
		assertEquals("超过可提现金额上限", ShadowToast.getTextOfLatestToast());
		assertEquals(0, withdrawals().size());

		submit(activity, "30");
		assertEquals(1, withdrawals().size());
		StubServer.Call call = withdrawals().get(0);
		assertEquals("13800000000", call.param("alipayAccount"));
		assertEquals("30.0", call.param("amount"));
		assertEquals("2468", call.param("ckcode"));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void afterThreeWithdrawalsADayTheFourthIsRefused() throws Exception {
		for (int i = 0; i < 3; i++) {
			submit(open(), "30");
		}
		assertEquals(3, withdrawals().size());

		WithdrawActivity activity = open();
		submit(activity, "30");
		assertEquals("你已达单日提现次数上限，请明天再试", ShadowToast.getTextOfLatestToast());
		assertEquals(3, withdrawals().size());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void anAmountAbove200WithinTheBalanceIsSent() throws Exception {
		WithdrawActivity activity = open(500f);
		submit(activity, "300");
		assertEquals(1, withdrawals().size());
		assertEquals("300.0", withdrawals().get(0).param("amount"));
	}
}
