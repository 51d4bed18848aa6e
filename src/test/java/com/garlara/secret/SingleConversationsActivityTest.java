package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.PushTagDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.PushTag;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.List;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The private-chat tab: a user with no private chats on the device is offered to fetch them from the server. */
@RunWith(RobolectricTestRunner.class)
public class SingleConversationsActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		BaseDao.createdTables.clear();
		TableInfo.get(Conversation.class).setCheckDatabese(false);
		TableInfo.get(PushTag.class).setCheckDatabese(false);
		server = new StubServer(new File(getClass().getResource("/single").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		clearTables();
	}

	@After
	public void tearDown() {
		clearTables();
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void firstVisitFetchesPrivateChatsAndFriendRowOpensTheList() throws Exception {
		SingleConversationsActivity activity = Robolectric.buildActivity(SingleConversationsActivity.class).setup().get();
		// The offer shows only its two buttons: no "Other" one.
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_other).getVisibility());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		ConversationDao conversations = new ConversationDao(activity);
		for (int i = 0; i < 100 && conversations.countNonSystemConversations() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		assertEquals("42", server.calls().stream().filter(c -> "getFriendRequests".equals(c.name)).findFirst().get().param("userId"));
		List<Conversation> stored = conversations.getAllConversationsWithCid();
		assertEquals(1, stored.size());
		assertEquals(9, stored.get(0).getCid());
		assertEquals(102, stored.get(0).getType());
		assertEquals("77", stored.get(0).getPostUserId());

		activity.findViewById(R.id.v_friend).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RelationListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("relationType", -1));
	}

	/** The app's database outlives a test in this run: start and leave these tables empty. */
	private static void clearTables() {
		for (BaseDao<?> dao : new BaseDao<?>[] { new ConversationDao(RuntimeEnvironment.getApplication()), new PushTagDao(RuntimeEnvironment.getApplication()) }) {
			dao.createTable();
			dao.deleteAll();
		}
	}
}
