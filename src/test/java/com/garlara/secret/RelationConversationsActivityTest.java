package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Before a new group is made: topics of the same name (getRelationConversation) to join instead, or go on creating. */
@RunWith(RobolectricTestRunner.class)
public class RelationConversationsActivityTest {
	private StubServer server;
	private RelationConversationsActivity activity;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/relationconversations").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		BaseDao.createdTables.clear();
		TableInfo.get(Conversation.class).setCheckDatabese(false);
		ConversationDao conversations = new ConversationDao(RuntimeEnvironment.getApplication());
		conversations.createTable();
		conversations.deleteAll(); // the database outlives a test class in one run
		Conversation joined = new Conversation();
		joined.setCid(301);
		joined.setConversationTopic("Hiking buddies");
		conversations.saveConversation(joined);
		// As the group-creation screens open it when the topic name is taken.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelationConversationsActivity.class)
				.putExtra("name", "Hiking").putExtra("source", "create");
		activity = Robolectric.buildActivity(RelationConversationsActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && activity.conversations.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	@Test
	public void sameNamedTopicIsListedAndOpensItsChat() {
		assertEquals("Hiking", server.calls().stream().filter(c -> "getRelationConversation".equals(c.name)).findFirst().get().param("scName"));
		ListView list = activity.conversationList.getRefreshableView();
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		assertEquals("Hiking buddies", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(301, ((Conversation) chat.getSerializableExtra("conversation")).getCid());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void createButtonGoesOnWithTheNewGroup() {
		activity.findViewById(R.id.btn_create).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
