package com.garlara.secret.dao;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FriendContracts;

import java.util.List;

public class FriendContractsDao extends BaseDao<FriendContracts> {

	public FriendContractsDao(Context context) {
		super(context);
	}
	
	/**
	 * Returns every contract row belonging to the current user.
	 */
	public List<FriendContracts> findAllForCurrentUser() {
		String where = "userid="
				+ quoteSql(UserSession.getCurrentUserId());
		return db.findAllByWhere(entityClass, where);
	}
	
	/**
	 * Absent rows are saved in one transaction; any exception rolls the whole batch back silently.
	 */
	public void saveAllIfAbsent(List<FriendContracts> t) {
		SQLiteDatabase database = db.getDatabase();
		try{
			database.beginTransaction();
			for (FriendContracts person : t) {
				saveIfAbsent(person);
			}
			database.setTransactionSuccessful();
		}catch(Exception e){
			return;
		}finally{
			database.endTransaction();
		}
	}
	
	public void saveIfAbsent(FriendContracts person) {
		FriendContracts byFriend = findByFriend(person);
		if (byFriend == null) {
			db.save(person);
		}
	}

	/**
	 * Only updates an existing row; an unknown friend is never inserted.
	 */
	public void addFriend(String userId) {
		FriendContracts friendContract = new FriendContracts();
		friendContract.setFriendid(userId);
		FriendContracts byFriend = findByFriend(friendContract);
		if (byFriend != null) {
			byFriend.setIsFriend(1);
			db.update(byFriend);
		}
	}
	
	public FriendContracts findByFriend(FriendContracts person) {
		if (person != null) {

			String where = "userid="
					+ quoteSql(UserSession.getCurrentUserId()) + " AND friendid=" + quoteSql(person.getFriendid());
			List<FriendContracts> findAllByWhere = db.findAllByWhere(entityClass, where);
			if (findAllByWhere != null && findAllByWhere.size() > 0) {
				return findAllByWhere.get(0);
			}
		}
		return null;
	}
	
	/**
	 * True if any row exists for this friend, whatever its isFriend flag.
	 */
	public boolean isFriend(String friendId) {
		if (friendId != null) {
			String where = "userid="
					+ quoteSql(UserSession.getCurrentUserId()) + " AND friendid=" + quoteSql(friendId);
			List<FriendContracts> findAllByWhere = db.findAllByWhere(entityClass, where);
			if (findAllByWhere != null && findAllByWhere.size() > 0) {
				return true;
			}
		}
		return false;
	}

	public void removeFriend(String userId) {
		FriendContracts friendContract = new FriendContracts();
		friendContract.setFriendid(userId);
		FriendContracts byFriend = findByFriend(friendContract);
		if (byFriend != null) {
			byFriend.setIsFriend(0);
			db.update(byFriend);
		}
	}

	private static String quoteSql(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
