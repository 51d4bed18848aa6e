package com.garlara.secret.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garlara.secret.ContactsActivityTest;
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

/** Withdrawal history (from the withdraw form's action bar): the server's records as rows with their status. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordActivityTest {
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

	@Test
	public void listsTheServersWithdrawals() throws Exception {
		WithdrawRecordActivity activity = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
		ListAdapter adapter = ((HeaderViewListAdapter) activity.listView.getRefreshableView().getAdapter()).getWrappedAdapter();
		for (int i = 0; i < 100 && adapter.getCount() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.listView.getHeight() > 0);
		StubServer.Call call = server.calls().get(0);
		assertEquals("getMoneyWithdraw", call.name);
		assertEquals("1", call.param("page"));
		assertEquals("42", call.param("userId"));
		assertEquals(1, adapter.getCount());
		View row = adapter.getView(0, null, activity.listView.getRefreshableView());
		assertEquals("20.00", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
		assertEquals("已处理", ((TextView) row.findViewById(R.id.tv_statu)).getText().toString());
	}

	@Test
	public void pullingDownLoadsTheFirstPageAgain() throws Exception {
		WithdrawRecordActivity activity = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
		for (int i = 0; i < 100 && server.calls().isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		activity.listView.setRefreshing();
		for (int i = 0; i < 100 && server.calls().size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertEquals(2, server.calls().size());
		assertEquals("getMoneyWithdraw", server.calls().get(1).name);
		assertEquals("1", server.calls().get(1).param("page"));
	}
}
