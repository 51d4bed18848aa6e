package com.garlara.secret.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.RelationAsk;
import com.garlara.secret.entity.User;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Relation requests received by the current user: stored, counted while unread, read, deleted. */
@RunWith(RobolectricTestRunner.class)
public class RelationAskDaoTest {
	private RelationAskDao dao;

	@After
	public void signOut() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Before
	public void openDao() {
		// Each test gets a fresh database file; forget the tables created in earlier tests.
		BaseDao.createdTables.clear();
		TableInfo.get(RelationAsk.class).setCheckDatabese(false);
		User user = new User();
		user.setUserID("ask-user");
		UserSession.setCurrentUser(user);
		dao = new RelationAskDao(RuntimeEnvironment.getApplication());
		dao.createTable();
		dao.onSetup();
	}

	private static RelationAsk ask(long cid, String otherSideId, int status) {
		RelationAsk ask = new RelationAsk();
		ask.setCid(cid);
		ask.setChildId(1);
		ask.setOtherSideId(otherSideId);
		ask.setStatus(status);
		return ask;
	}

	@Test
	public void askIsCountedUntilReadAndThenDeleted() {
		dao.saveForCurrentUser(ask(3, "other", 0));
		dao.saveForCurrentUser(ask(4, "other", 1));
		assertEquals(2, dao.countUnread());
		assertEquals(1, dao.listByOtherSide("other", 1, 0).size());
		assertEquals(1, dao.listByOtherSideAndCid("other", 0, 0, 3).size());

		RelationAsk stored = dao.findByCidChildAndOther(3, 1, "other");
		assertEquals("ask-user", stored.getUserId());
		stored.setIsRead(1);
		dao.updateAsk(stored);
		assertEquals(1, dao.countUnread());

		dao.deleteById(stored.getId());
		assertNull(dao.findByCidChildAndOther(3, 1, "other"));
		assertEquals(1, dao.countUnread());
	}
}
