package com.garlara.secret.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;

import java.util.Arrays;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat messages: written with REPLACE (ReplaceSqlBuilder) under the chat table's unique key. */
@RunWith(RobolectricTestRunner.class)
public class ChatDaoTest {
	private ChatDao dao;

	@After
	public void signOut() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Before
	public void openDao() {
		// Each test gets a fresh database file; forget the tables created in earlier tests.
		BaseDao.createdTables.clear();
		TableInfo.get(Chat.class).setCheckDatabese(false);
		User user = new User();
		user.setUserID("chat-user");
		UserSession.setCurrentUser(user);
		// As SplashActivity does: create the table, run the setup; the next DAO adds the indexes.
		new ChatDao(RuntimeEnvironment.getApplication()).createTable();
		dao = new ChatDao(RuntimeEnvironment.getApplication());
		dao.onSetup();
	}

	private static Chat chat(long chatIndex, String content) {
		Chat chat = new Chat();
		chat.setCid(8);
		chat.setChildId(0);
		chat.setChatIndex(chatIndex);
		chat.setChatType(1);
		chat.setContent(content);
		chat.setPosterId("chat-user");
		return chat;
	}

	@Test
	public void resentChatReplacesTheStoredOneAndIsDeleted() {
		dao.saveChat(chat(100, "first"));
		dao.saveChat(chat(100, "edited"));
		dao.saveChat(chat(101, "second"));

		Conversation conversation = new Conversation();
		conversation.setCid(8);
		conversation.setChildId(0);
		assertEquals(2, dao.countMessages(conversation));
		assertEquals("edited", dao.getChat(8, 0, 0, 100).getContent());
		assertEquals("chat-user", dao.getChat(8, 0, 0, 100).getUserId());
		assertEquals("8", dao.getPostedCids());

		dao.deleteChat(8, 0, 100);
		assertNull(dao.getChat(8, 0, 0, 100));
		assertEquals(1, dao.countMessages(conversation));
	}

	@Test
	public void aBatchOfSystemChatsKeepsTheirOwnIndexes() {
		User user = new User();
		user.setUserID("notice-user");
		UserSession.setCurrentUser(user);
		Chat first = chat(501, "first notice");
		first.setCid(-100);
		Chat second = chat(502, "second notice");
		second.setCid(-100);

		dao.saveAll(Arrays.asList(first, second));

		assertEquals("first notice", dao.getChatByIndex(501, 0).getContent());
		assertNotNull(dao.getChatByIndex(502, 0));
	}
}
