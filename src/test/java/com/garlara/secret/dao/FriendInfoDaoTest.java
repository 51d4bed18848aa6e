package com.garlara.secret.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FriendContracts;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.FriendRequest;
import com.garlara.secret.entity.User;

import net.tsz.afinal.db.table.TableInfo;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The current user's friends: added when a request is agreed, counted, flagged with new dynamics, deleted. */
@RunWith(RobolectricTestRunner.class)
public class FriendInfoDaoTest {
	private FriendInfoDao dao;

	@After
	public void signOut() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Before
	public void openDao() {
		// Each test gets a fresh database file; forget the tables created in earlier tests.
		BaseDao.createdTables.clear();
		for (Class<?> c : new Class<?>[] {FriendInfo.class, FriendRequest.class, FriendContracts.class}) {
			TableInfo.get(c).setCheckDatabese(false);
		}
		User user = new User();
		user.setUserID("friend-user");
		UserSession.setCurrentUser(user);
		dao = new FriendInfoDao(RuntimeEnvironment.getApplication());
		dao.createTable();
		dao.onSetup();
	}

	/** As ChatNotificationDispatcher builds it when a friend request is agreed. */
	private static FriendInfo friend(String friendId, int dynamicCount) {
		FriendInfo fi = new FriendInfo();
		fi.setUserid(UserSession.getCurrentUserId());
		fi.setFriendid(friendId);
		fi.setFriendName("name-" + friendId);
		fi.setDynamicCount(dynamicCount);
		return fi;
	}

	@Test
	public void agreedFriendIsStoredOnceAndDeleted() {
		dao.addFriendAndSync(friend("42", 0));
		dao.addFriendAndSync(friend("42", 0));
		assertTrue(dao.isFriend("42"));
		assertEquals(1, dao.getFriendCount());
		assertEquals("name-42", dao.findFriend(friend("42", 0)).getFriendName());

		dao.deleteFriend("42");
		assertFalse(dao.hasFriend("42"));
		assertEquals(0, dao.getFriendCount());
	}

	@Test
	public void dynamicCountsAddUpAndClearAndQuotedIdsMatch() {
		dao.addFriend(friend("o'brien", 0));
		dao.addFriend(friend("7", 0));
		dao.increaseDynamicCount(friend("o'brien", 1));
		dao.increaseDynamicCount(friend("o'brien", 2));
		// A friend that is not stored gets no row from a dynamic.
		dao.increaseDynamicCount(friend("99", 5));

		assertEquals(3, dao.findFriend(friend("o'brien", 0)).getDynamicCount());
		assertEquals(1, dao.getDynamicFriendCount());
		assertFalse(dao.hasFriend("99"));

		dao.clearDynamicCount("o'brien");
		assertEquals(0, dao.getDynamicFriendCount());
		dao.deleteFriend("o'brien");
		assertFalse(dao.hasFriend("o'brien"));
		assertTrue(dao.hasFriend("7"));
	}
}
