package com.garlara.secret.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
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
import org.robolectric.util.ReflectionHelpers;

/** Cashing out red-packet money to the bound account: the balance caps the amount, and a confirmed amount goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class DrawCashActivityTest {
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
	public void confirmedAmountWithinTheBalanceIsWithdrawn() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawCashActivity.class)
				.putExtra("alipayAccount", "ann@pay.example").putExtra("moneyType", 1).putExtra("totalMoney", "10");
		DrawCashActivity activity = Robolectric.buildActivity(DrawCashActivity.class, intent).setup().get();
		waitFor(() -> activity.maxBalance != null);
		assertEquals("当前可提现金额为10元", activity.amountInput.getHint().toString());
		assertFalse(activity.findViewById(R.id.btn_draw).isEnabled());

		confirm(activity, "12");
		assertEquals("超出当前可提现金额", ShadowToast.getTextOfLatestToast());
		confirm(activity, "3");
		assertEquals("单次提现金额最少5元", ShadowToast.getTextOfLatestToast());
		assertFalse(server.calls().stream().anyMatch(c -> "luckymoneyWithdraw".equals(c.name)));

		confirm(activity, "6");
		waitFor(() -> activity.amountInput.getText().length() == 0);
		StubServer.Call call = server.calls().stream().filter(c -> "luckymoneyWithdraw".equals(c.name)).findFirst().get();
		assertEquals("42", call.param("userId"));
		assertEquals("6", call.param("money"));
		assertEquals("ann@pay.example", call.param("alipayAccount"));
		assertEquals("提交成功。5个工作日为您提现转账", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLoneDecimalPointIsRefusedWithAMessage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawCashActivity.class)
				.putExtra("alipayAccount", "ann@pay.example").putExtra("moneyType", 1).putExtra("totalMoney", "10");
		DrawCashActivity activity = Robolectric.buildActivity(DrawCashActivity.class, intent).setup().get();
		waitFor(() -> activity.maxBalance != null);
		confirm(activity, ".");
		assertEquals("格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(server.calls().stream().anyMatch(c -> "luckymoneyWithdraw".equals(c.name)));
	}

	private static void confirm(DrawCashActivity activity, String amount) {
		activity.amountInput.setText(amount);
		activity.findViewById(R.id.btn_draw).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_confirm).performClick();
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
