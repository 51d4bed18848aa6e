package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.PushTagDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The conversation screen: opened with the extras PageJump.openChat passes, it shows the chats stored for it. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		signIn("7301");
	}

	/**
	 * Signs the user in as the login callback does, with the chat tables SplashActivity sets up at launch.
	 * The database outlives a test, so each test takes its own user and conversation ids.
	 */
	public static void signIn(String userId) {
		User user = new User();
		user.setUserID(userId);
		UserSession.setCurrentUser(user);
		ConversationDao.getInstance().createTable();
		ChatDao.getInstance().createTable();
		PushTagDao.getInstance().onSetup();
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	/** A private chat (type 102, childId 9) of the given conversation, stored as the chat list has it, for openChat. */
	public static Conversation privateChat(long cid) {
		Conversation conversation = new Conversation();
		conversation.setCid(cid);
		conversation.setChildId(9);
		conversation.setType(Conversation.TYPE_SINGLE);
		conversation.setNickname("me");
		ConversationDao.getInstance().saveConversation(conversation);
		return conversation;
	}

	public static Chat storedChat(Conversation conversation, long index, String content) {
		Chat chat = new Chat();
		chat.setCid(conversation.getCid());
		chat.setChildId(conversation.getChildId());
		chat.setChatIndex(index);
		chat.setChatTime(new Date(System.currentTimeMillis() - 60000 + index * 1000));
		chat.setContent(content);
		chat.setPosterId("2002");
		return chat;
	}

	public static ChatActivity openChat(Conversation conversation) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra("conversation", conversation);
		intent.putExtra("hasMask", 0);
		ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return controller.get();
	}

	@Test
	public void openingAChatShowsItsStoredMessages() throws Exception {
		Conversation conversation = privateChat(5);
		ChatDao.getInstance().saveChat(storedChat(conversation, 1, "hello there"));
		ChatDao.getInstance().saveChat(storedChat(conversation, 2, "second line"));

		ChatActivity activity = openChat(conversation);
		assertNotNull(activity.chatFragment);
		assertEquals(2, activity.chatFragment.getAdapter().getCount());
		assertEquals("hello there", ((Chat) activity.chatFragment.getAdapter().getItem(0)).getContent());
		assertTrue(server.calls().stream().noneMatch(c -> "getRecentChats".equals(c.name)));
	}

	@Test
	public void withoutAConversationTheScreenCloses() {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra("hasMask", 0);
		ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).create().get();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theSettingsButtonOpensTheChatSettings() {
		ChatActivity activity = openChat(privateChat(26));
		activity.actionBar.getFirstImageButton().performClick();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatSettingActivity.class.getName(), settings.getComponent().getClassName());
		assertEquals(26, ((Conversation) settings.getSerializableExtra("conversation")).getCid());
	}
}
