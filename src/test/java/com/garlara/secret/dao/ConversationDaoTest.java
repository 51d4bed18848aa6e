package com.garlara.secret.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;

import java.util.Date;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Conversations of the signed-in user, kept in SQLite as SplashActivity sets them up. */
@RunWith(RobolectricTestRunner.class)
public class ConversationDaoTest {
	private ConversationDao dao;

	@After
	public void signOut() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Before
	public void openDao() {
		// Each test gets a fresh database file; forget the tables created in earlier tests.
		BaseDao.createdTables.clear();
		TableInfo.get(Conversation.class).setCheckDatabese(false);
		User user = new User();
		user.setUserID("conv-user");
		UserSession.setCurrentUser(user);
		Context context = RuntimeEnvironment.getApplication();
		dao = new ConversationDao(context);
		dao.createTable();
		dao.onSetup();
	}

	private static Conversation conversation(long cid, long childId, String topic) {
		Conversation c = new Conversation();
		c.setCid(cid);
		c.setChildId(childId);
		c.setType(103);
		c.setConversationTopic(topic);
		return c;
	}

	@Test
	public void savedGroupIsOverwrittenByKeyListedAndDeleted() {
		dao.saveConversation(conversation(5, 0, "first"));
		dao.saveConversation(conversation(5, 0, "second"));

		Conversation stored = dao.findConversation(5, 0, 0);
		assertEquals("second", stored.getConversationTopic());
		assertEquals("conv-user", stored.getUserId());
		assertEquals(1, dao.findTopLevelConversations().size());
		assertEquals(1, dao.getGroupConversations().size());

		dao.deleteConversation(conversation(5, 0, null));
		assertNull(dao.findConversation(5, 0, 0));
		assertEquals(0, dao.findTopLevelConversations().size());

		// Nothing is saved while no user is signed in.
		User signedIn = UserSession.currentUser;
		UserSession.currentUser = null;
		dao.saveConversation(conversation(9099, 0, "nobody"));
		UserSession.currentUser = signedIn;
		assertEquals(0, dao.countWhere("cid = 9099"));
	}

	@Test
	public void privateChatUpdatesItsOwnRowAndHandsItsLastChatToTheGroup() {
		dao.saveConversation(conversation(6, 0, "group"));
		Conversation child = conversation(6, 9, "private");
		child.setParentId(6);
		dao.saveConversation(child);

		child.setLastChatContent("hello");
		child.setNewMessageCount(3);
		dao.updateLastChatAndCount(child);

		Conversation storedChild = dao.findConversation(6, 9, 0);
		assertEquals("hello", storedChild.getLastChatContent());
		assertEquals(3, storedChild.getNewMessageCount());
		assertEquals("hello", dao.findConversation(6, 0, 0).getChildLastChatContent());

		// Deleting the private chat leaves its group.
		dao.deleteConversation(child);
		assertNull(dao.findConversation(6, 9, 0));
		assertEquals("group", dao.findConversation(6, 0, 0).getConversationTopic());
	}

	@Test
	public void sentPrivateChatBecomesItsGroupsLastChildChat() {
		User user = new User();
		user.setUserID("send-user");
		UserSession.setCurrentUser(user);
		dao.saveConversation(conversation(7, 0, "group"));
		Conversation child = conversation(7, 9, "private");
		child.setParentId(7);
		dao.saveConversation(child);

		// As MessageSender does after a send: the keys and the last chat only.
		Conversation sent = new Conversation();
		sent.setCid(7);
		sent.setChildId(9);
		sent.setUserId("send-user");
		sent.updateLastChatCotent("see you", new Date());
		dao.updateLastChat(sent);

		assertEquals("see you", dao.findConversation(7, 9, 0).getLastChatContent());
		assertEquals("see you", dao.findConversation(7, 0, 0).getChildLastChatContent());
	}
}
