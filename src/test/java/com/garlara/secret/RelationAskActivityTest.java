package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.RelationAskDao;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.NotificationMessage;
import com.garlara.secret.entity.RelationAsk;
import com.garlara.secret.extra.ChatNotificationDispatcher;
import com.garlara.secret.service.RelationAskService;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Relation requests (from the relationship page): a pushed friend request is listed and its 同意 accepts it on the server. */
@RunWith(RobolectricTestRunner.class)
public class RelationAskActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("ask").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("7421");
		RelationAskDao.getInstance().createTable();
	}

	@After
	public void tearDown() {
		new RelationAskService(RuntimeEnvironment.getApplication()).deleteAll();
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aPushedFriendRequestIsAgreedFromItsRow() throws Exception {
		// A friend-request push (type 1006) as the poll service hands it on.
		ChatMessage push = new ChatMessage();
		push.setType(1006);
		push.setPosterId(77);
		push.setNickname("Bea");
		push.setMessageDetail("hi, it's Bea");
		new ChatNotificationDispatcher(RuntimeEnvironment.getApplication())
				.processNotifications(Collections.singletonList(new NotificationMessage(push)), false);

		RelationAskActivity activity = Robolectric.buildActivity(RelationAskActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.refresh_view)).getRefreshableView();
		// Row 0 of the pull-to-refresh list is its header.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Bea", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		TextView agree = (TextView) row.findViewById(R.id.tv_right);
		assertEquals("同意", agree.getText().toString());

		agree.performClick();
		for (int i = 0; i < 100 && server.calls().stream().noneMatch(c -> "agreeAddFriends".equals(c.name)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		StubServer.Call call = server.calls().stream().filter(c -> "agreeAddFriends".equals(c.name)).findFirst().get();
		assertEquals("7421", call.param("userid"));
		assertEquals("77", call.param("friendid"));
	}

	@Test
	public void aFriendRequestRowReusedFromAWaitingAskCanBeAgreed() {
		// A relation ask still waiting for the other side (its right button is disabled) and a
		// newer friend request; the list shows the newer one first.
		RelationAsk waiting = new RelationAsk(0);
		waiting.setName("Cal");
		waiting.setState(1);
		RelationAskDao.getInstance().saveForCurrentUser(waiting);
		RelationAsk friend = new RelationAsk(4);
		friend.setName("Dee");
		friend.setOtherSideId("78");
		RelationAskDao.getInstance().saveForCurrentUser(friend);

		RelationAskActivity activity = Robolectric.buildActivity(RelationAskActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.refresh_view)).getRefreshableView();
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("等待回应", ((TextView) row.findViewById(R.id.tv_right)).getText().toString());

		// The list scrolls and hands the same row to the friend request.
		row = list.getAdapter().getView(1, row, list);
		assertEquals("Dee", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		TextView agree = (TextView) row.findViewById(R.id.tv_right);
		assertEquals("同意", agree.getText().toString());
		assertTrue(agree.isEnabled());
	}

	@Test
	public void anAgreedFriendRequestIsShownAsHandled() throws Exception {
		RelationAsk friend = new RelationAsk(4);
		friend.setName("Eve");
		friend.setOtherSideId("79");
		RelationAskDao.getInstance().saveForCurrentUser(friend);

		RelationAskActivity activity = Robolectric.buildActivity(RelationAskActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.refresh_view)).getRefreshableView();
		list.getAdapter().getView(1, null, list).findViewById(R.id.tv_right).performClick();
		View row = null;
		for (int i = 0; i < 100 && (row == null || !"私聊".contentEquals(((TextView) row.findViewById(R.id.tv_right)).getText())); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			row = list.getAdapter().getView(1, null, list);
		}
		// The server's OK marks the request handled: 已处理 on the left, 私聊 on the right.
		assertEquals("已处理", ((TextView) row.findViewById(R.id.tv_left)).getText().toString());
		assertEquals("私聊", ((TextView) row.findViewById(R.id.tv_right)).getText().toString());
	}
}
