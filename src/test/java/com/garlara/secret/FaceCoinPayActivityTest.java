package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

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

/** The diamond shop from "my face coins": the diamond balance and packs; a confirmed pack is bought and the page reloads. */
@RunWith(RobolectricTestRunner.class)
public class FaceCoinPayActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/coinpay").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8213");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private long loads() {
		return server.calls().stream().filter(c -> "getDiamondCommodity".equals(c.name)).count();
	}

	@Test
	public void buysAConfirmedPackWithDiamonds() throws Exception {
		FaceCoinPayActivity activity = Robolectric.buildActivity(FaceCoinPayActivity.class).setup().get();
		waitFor(() -> activity.commodities.size() == 2);
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.findViewById(R.id.lv).getHeight() > 0);
		assertEquals("75", ((TextView) activity.findViewById(R.id.tv_myfacesmoney)).getText().toString());
		assertEquals("0", server.calls().get(0).param("commodityCategory"));

		ListView list = (ListView) activity.findViewById(R.id.lv);
		list.performItemClick(null, 1, 1);
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && loads() == 2);
		assertEquals("42", server.calls().stream().filter(c -> "saveDiamondOrder".equals(c.name)).findFirst().get().param("commodityId"));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, loads());
	}

	@Test
	public void theBuyDiamondsLinkOpensTheDiamondCharge() {
		FaceCoinPayActivity activity = Robolectric.buildActivity(FaceCoinPayActivity.class).setup().get();
		activity.findViewById(R.id.tv_purchase).performClick();
		assertEquals(FaceCoinChargeHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
