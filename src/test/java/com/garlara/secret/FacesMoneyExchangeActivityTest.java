package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

/** The face-coin shop from "my face coins": the balance and the server's products; a product's button opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class FacesMoneyExchangeActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/exchange").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8210");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void listsProductsAndOpensTheChosenOne() throws Exception {
		FacesMoneyExchangeActivity activity = Robolectric.buildActivity(FacesMoneyExchangeActivity.class).setup().get();
		TextView balance = (TextView) activity.findViewById(R.id.tv_myfacesmoney);
		for (int i = 0; i < 100 && (activity.exchanges.size() < 2 || !"260".contentEquals(balance.getText())); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals("260", balance.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.lv_facesmoney_exchange);
		View wheel = activity.facesMoneyExchangeAdapter.getView(1, null, list);
		TextView operate = (TextView) wheel.findViewById(R.id.tv_facesmoney_operate);
		assertEquals(activity.getString(R.string.facesmoney_exchange_draw_lottery), operate.getText().toString());

		operate.performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(FacesMoneyExchangeDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("p2", ((FacesMoneyExchange) detail.getSerializableExtra("facesMoneyExchange")).getMpid());
		assertEquals(false, detail.getBooleanExtra("couldExchange", true));
	}
}
