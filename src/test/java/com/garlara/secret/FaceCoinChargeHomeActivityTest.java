package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying diamonds: the server lists the packs, a tapped pack is ordered and paid through the payment provider. */
@RunWith(RobolectricTestRunner.class)
public class FaceCoinChargeHomeActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		Files.write(new File(data, "getDiamondCommodity.json").toPath(),
				("{\"code\":200,\"code_msg\":\"\",\"info\":\"[{\\\"commodityId\\\":31,\\\"commodityName\\\":\\\"60 diamonds\\\","
						+ "\\\"commodityPrice\\\":6,\\\"addCoins\\\":60}]\"}").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(data, "saveDiamondOrder.json").toPath(),
				"{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"isPay\\\":0,\\\"orderNum\\\":\\\"N1\\\",\\\"sign\\\":\\\"signed-order\\\"}\"}"
						.getBytes(StandardCharsets.UTF_8));
		server = new StubServer(data);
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
		UserSession.currentUser = null;
		PayTask.setNextResult(null);
	}

	private void settle(int calls) throws InterruptedException {
		for (int i = 0; i < 100 && server.calls().size() < calls; i++) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 15; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private FaceCoinChargeHomeActivity buyFirstPack() throws InterruptedException {
		FaceCoinChargeHomeActivity activity = Robolectric.buildActivity(FaceCoinChargeHomeActivity.class).setup().get();
		settle(1);
		assertEquals("getDiamondCommodity", server.calls().get(0).name);
		assertEquals(1, activity.commodities.size());
		ListView list = (ListView) activity.findViewById(R.id.lv_commodity);
		list.performItemClick(null, 0, 0);
		settle(2);
		assertEquals("saveDiamondOrder", server.calls().get(1).name);
		assertEquals("31", server.calls().get(1).param("commodityId"));
		return activity;
	}

	@Test
	public void anOrderLeftUnpaidAtTheProviderIsNotTreatedAsPaid() throws Exception {
		FaceCoinChargeHomeActivity activity = buyFirstPack();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void onlyAConfirmedPaymentClosesThePageWithThePaidPack() throws Exception {
		PayTask.setNextResult("resultStatus={8000};memo={};result={}");
		FaceCoinChargeHomeActivity pending = buyFirstPack();
		assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());
		assertFalse(pending.isFinishing());

		server.clearCalls();
		PayTask.setNextResult("resultStatus={9000};memo={};result={}");
		FaceCoinChargeHomeActivity paid = buyFirstPack();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(paid.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
		assertEquals(0, shadowOf(paid).getResultIntent().getIntExtra("payIndex", -1));
	}
}
