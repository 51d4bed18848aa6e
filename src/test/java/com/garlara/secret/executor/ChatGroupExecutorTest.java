package com.garlara.secret.executor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.BaseDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Private groups: a phone invite answered with a chat the user already has files that chat under the group. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupExecutorTest {
	private StubServer server;
	private File data;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
		BaseDao.createdTables.clear();
		TableInfo.get(Conversation.class).setCheckDatabese(false);
		ConversationDao conversations = new ConversationDao(RuntimeEnvironment.getApplication());
		conversations.createTable();
		conversations.deleteAll(); // the database outlives a test class in one run
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		resetPreferences();
	}

	/** PreferenceHelper keeps the first test's preferences in static fields; each test starts from its own. */
	private static void resetPreferences() {
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "sharedPreferences", null);
		ReflectionHelpers.setStaticField(PreferenceHelper.class, "editor", null);
	}

	@Test
	public void inviteAnsweredWithAStoredChatStoresItUnderTheGroup() throws Exception {
		ConversationDao conversations = new ConversationDao(RuntimeEnvironment.getApplication());
		Conversation chat = new Conversation();
		chat.setCid(600);
		conversations.saveConversation(chat); // parentId -1: in no group yet
		Files.write(new File(data, "dating_ApplyChat.json").toPath(),
				"{\"code\":200,\"code_msg\":\"\",\"info\":{\"cid\":600,\"childId\":0,\"sid\":0}}"
						.getBytes(StandardCharsets.UTF_8));

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new ChatGroupExecutor(activity).inviteByPhone("13800000000", 9L, null);
		for (int i = 0; i < 100 && conversations.findConversation(600, 0, 0).getParentId() != 9; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		assertEquals("13800000000", server.calls().get(0).param("phones"));
		assertEquals(9, conversations.findConversation(600, 0, 0).getParentId());
	}
}
