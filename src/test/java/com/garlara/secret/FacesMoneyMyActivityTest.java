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
import org.robolectric.android.controller.ActivityController;

/** "My face coins" from the user centre: the balance and the coin log from the server, and the links to spend or earn coins. */
@RunWith(RobolectricTestRunner.class)
public class FacesMoneyMyActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/facesmoney").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8203");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private String opens(FacesMoneyMyActivity activity, int link) {
		activity.findViewById(link).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next.getComponent().getClassName();
	}

	@Test
	public void showsBalanceAndLogAndOpensTheCoinScreens() throws Exception {
		FacesMoneyMyActivity activity = Robolectric.buildActivity(FacesMoneyMyActivity.class).setup().get();
		for (int i = 0; i < 100 && (activity.logs.size() < 2 || activity.facesMoneyInfo == null); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals("8203", server.calls().stream().filter(c -> "getCoinsnum".equals(c.name)).findFirst().get().param("userid"));
		assertEquals("1250", ((TextView) activity.findViewById(R.id.tv_myfacesmoney)).getText().toString());
		ListView list = activity.refreshList.getRefreshableView();
		View spent = activity.logAdapter.getView(1, null, list);
		assertEquals("exchanged a phone card", ((TextView) spent.findViewById(R.id.tv_content)).getText().toString());
		assertEquals("-300", ((TextView) spent.findViewById(R.id.tv_facesmoney_count)).getText().toString());
		assertEquals("+50", ((TextView) activity.logAdapter.getView(0, null, list).findViewById(R.id.tv_facesmoney_count)).getText().toString());

		assertEquals(FacesMoneyExchangeActivity.class.getName(), opens(activity, R.id.tv_facesmoney_exchange));
		assertEquals(FacesMoneyGoActivity.class.getName(), opens(activity, R.id.tv_facesmoney_go));
		assertEquals(FaceMoneyPacketSelectActivity.class.getName(), opens(activity, R.id.tv_facesmoney_packet));
		assertEquals(FaceCoinPayActivity.class.getName(), opens(activity, R.id.tv_facesmoney_exchange_log));
		activity.findViewById(R.id.ll_rule).performClick();
		Intent rule = shadowOf(activity).getNextStartedActivity();
		assertEquals(FacesMoneyRuleActivity.class.getName(), rule.getComponent().getClassName());
		assertEquals("面币规则", rule.getStringExtra("title"));
	}

	/** Log rows the list has on screen. */
	private static int rowsShown(ListView list) {
		int rows = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(R.id.tv_facesmoney_count) != null) {
				rows++;
			}
		}
		return rows;
	}

	@Test
	public void comingBackToTheScreenDropsTheOldLogRowsBeforeItReloads() throws Exception {
		ActivityController<FacesMoneyMyActivity> controller = Robolectric.buildActivity(FacesMoneyMyActivity.class).setup();
		FacesMoneyMyActivity activity = controller.get();
		for (int i = 0; i < 100 && activity.logs.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		ListView list = activity.refreshList.getRefreshableView();
		ContactsActivityTest.layOut(activity);
		assertEquals(2, rowsShown(list));
		// Back from a coin screen: the list is drawn again while the log is being fetched anew.
		controller.pause().resume();
		ContactsActivityTest.layOut(activity);
		assertEquals(activity.logs.size(), rowsShown(list));
		for (int i = 0; i < 100 && activity.logs.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		ContactsActivityTest.layOut(activity);
		assertEquals(2, rowsShown(list));
	}
}
