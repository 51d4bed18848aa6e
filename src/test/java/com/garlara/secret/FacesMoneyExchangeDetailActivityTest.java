package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FacesMoneyExchange;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** A face-coin product: exchanging asks for a delivery address (goods or virtual), a lucky draw asks the server and shows the prize. */
@RunWith(RobolectricTestRunner.class)
public class FacesMoneyExchangeDetailActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/exchange").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8211");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private FacesMoneyExchangeDetailActivity open(int type, int producttype) {
		FacesMoneyExchange product = new FacesMoneyExchange();
		product.setMpid("p" + type + producttype);
		product.setName("Prize");
		product.setPrice(20);
		product.setType(type);
		product.setProducttype(producttype);
		Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openFacesMoneyExchangeDetailWithResult(shop, product, true);
		return Robolectric.buildActivity(FacesMoneyExchangeDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
	}

	private Intent operate(FacesMoneyExchangeDetailActivity activity) {
		activity.findViewById(R.id.rl_facesmoney_exchange_operate).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void exchangingAsksForTheAddressThatFitsTheProduct() {
		FacesMoneyExchangeDetailActivity goods = open(0, 1);
		assertEquals("兑换", ((TextView) goods.findViewById(R.id.tv_facesmoney_exchange_operate)).getText().toString());
		Intent address = operate(goods);
		assertEquals(FacesMoneyAddreesGoodsActivity.class.getName(), address.getComponent().getClassName());
		assertEquals("p01", ((FacesMoneyExchange) address.getSerializableExtra("facesMoneyExchange")).getMpid());

		assertEquals(FacesMoneyAddreesVirtualActivity.class.getName(), operate(open(0, 0)).getComponent().getClassName());
	}

	@Test
	public void aLuckyDrawShowsThePrizeFromTheServer() throws Exception {
		FacesMoneyExchangeDetailActivity wheel = open(1, 0);
		assertEquals("抽奖", ((TextView) wheel.findViewById(R.id.tv_facesmoney_exchange_operate)).getText().toString());
		wheel.findViewById(R.id.rl_facesmoney_exchange_operate).performClick();
		for (int i = 0; i < 100 && ShadowAlertDialog.getLatestDialog() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call draw = server.calls().stream().filter(c -> "getMiancoinsDirectDraw".equals(c.name)).findFirst().get();
		assertEquals("8211", draw.param("userid"));
		assertEquals("p10", draw.param("mpid"));
		assertEquals("20", draw.param("price"));
		assertEquals("恭喜您，抽中15面币", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
	}
}
