package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The topics another user joined, opened from their profile: listed from the server, a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class UserJoinedConversationsActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		GuidanceActivityTest.resetPreferences();
		BaseDao.createdTables.clear();
		TableInfo.get(Conversation.class).setCheckDatabese(false);
		server = new StubServer(new File(getClass().getResource("/joined").toURI()));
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
	public void listsTheJoinedTopicsAndOpensOneWeBelongTo() throws Exception {
		Conversation mine = new Conversation();
		mine.setCid(9);
		mine.setConversationTopic("Hiking club");
		ConversationDao conversations = new ConversationDao(RuntimeEnvironment.getApplication());
		conversations.saveConversation(mine);

		Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openUserJoinedConversations(profile, "77");
		UserJoinedConversationsActivity activity = Robolectric
				.buildActivity(UserJoinedConversationsActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
		for (int i = 0; i < 100 && activity.conversations.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		assertEquals("77", server.calls().get(0).param("userId"));
		assertEquals(2, activity.adapter.getCount());
		assertEquals("Night owls", activity.conversations.get(1).getConversationTopic());

		activity.refreshView.getRefreshableView().performItemClick(null, 1, 0); // the first row sits below the pull header
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(9, ((Conversation) chat.getSerializableExtra("conversation")).getCid());
	}

	/** The app's database outlives a test in this run: start and leave these tables empty. */
	private static void clearTables() {
		for (BaseDao<?> dao : new BaseDao<?>[] { new ConversationDao(RuntimeEnvironment.getApplication()) }) {
			dao.createTable();
			dao.deleteAll();
		}
	}
}
