package com.garlara.secret.dao;

import static org.junit.Assert.assertEquals;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationConfig;
import com.garlara.secret.entity.User;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Per-conversation settings: made once per conversation, then updated field by field. */
@RunWith(RobolectricTestRunner.class)
public class ConversationConfigDaoTest {
	private ConversationConfigDao dao;

	@After
	public void signOut() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Before
	public void openDao() {
		// Each test gets a fresh database file; forget the tables created in earlier tests.
		BaseDao.createdTables.clear();
		TableInfo.get(ConversationConfig.class).setCheckDatabese(false);
		User user = new User();
		user.setUserID("config-user");
		UserSession.setCurrentUser(user);
		dao = new ConversationConfigDao(RuntimeEnvironment.getApplication());
		dao.onSetup();
		dao.initDb();
	}

	@Test
	public void configIsCreatedOnceAndItsFieldsUpdated() {
		Conversation conversation = new Conversation();
		conversation.setCid(11);
		conversation.setChildId(2);
		conversation.setUserId(UserSession.getCurrentUserId());

		ConversationConfig config = dao.getOrCreate(conversation);
		assertEquals(config.getId(), dao.getOrCreate(conversation).getId());
		assertEquals(1, dao.countWhere("cid = 11"));

		dao.updateField(config, "isScore", 1);
		config.setAnnouncement("it's new");
		dao.updateFields(config, "announcement");

		ConversationConfig stored = dao.getOrCreate(conversation);
		assertEquals(1, stored.getIsScore());
		assertEquals("it's new", stored.getAnnouncement());
		assertEquals(1, dao.countWhere("cid = 11"));
	}
}
