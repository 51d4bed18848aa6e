package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.PushTagDao;
import com.garlara.secret.entity.Conversation;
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
import org.robolectric.shadows.ShadowToast;

/** The discover tab of the home screen: search group chats by keyword and join one of the results. */
@RunWith(RobolectricTestRunner.class)
public class GroupSearchActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/groupsearch").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8205");
		UserSession.setCurrentUser(user);
		GroupSearchActivity.conversationType = 0;
		// The launcher sets up the push tag table that joining a chat writes to.
		PushTagDao.getInstance().onSetup();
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

	private StubServer.Call lastSearch() {
		return server.calls().stream().filter(c -> "search".equals(c.name)).reduce((a, b) -> b).get();
	}

	@Test
	public void searchesByKeywordAndJoinsATappedGroup() throws Exception {
		GroupSearchActivity activity = Robolectric.buildActivity(GroupSearchActivity.class).setup().get();
		waitFor(() -> activity.conversations.size() == 2);
		server.clearCalls();
		activity.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入关键字后搜索", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.et_search)).setText(" music ");
		activity.findViewById(R.id.btn_search).performClick();
		waitFor(() -> server.calls().stream().anyMatch(c -> "search".equals(c.name)));
		assertEquals("music", lastSearch().param("keywords"));
		assertEquals("8205", lastSearch().param("userId"));
		ListView list = activity.refreshListView.getRefreshableView();
		assertEquals("Music theory", ((TextView) activity.conversationAdapter.getView(1, null, list).findViewById(R.id.tv_name)).getText().toString());
		assertEquals("music", activity.historyManager.initDb().get(0).getKeyWord());

		// row 1 is the first result (row 0 is the pull-to-refresh header)
		list.performItemClick(null, 1, 0);
		Intent chat = null;
		for (int i = 0; i < 100 && chat == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			chat = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull(chat);
		assertEquals("901", server.calls().stream().filter(c -> "userJoinChat".equals(c.name)).findFirst().get().param("cid"));
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(901, ((Conversation) chat.getSerializableExtra("conversation")).getCid());
	}
}
