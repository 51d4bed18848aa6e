package com.garlara.secret.dao;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FriendDynamic;
import com.garlara.secret.entity.FriendInfo;

import java.util.List;

public class FriendDynamicDao extends BaseDao<FriendDynamic> {
	private FriendInfoDao friendInfoDao;
	public FriendDynamicDao(Context context) {
		super(context);
		friendInfoDao = new FriendInfoDao(context);
	}
	
	public void saveDynamic(FriendDynamic friendDynamic) {
		// Duplicates by friend, type and dynamicId are skipped; type 0 is never treated as a
		// duplicate.
		if (!hasDynamic(friendDynamic.getFriendid(), friendDynamic.getDynamicType(), friendDynamic.getDynamicId())) {
			SQLiteDatabase database = db.getDatabase();
			try{
				// The dynamic row and the friend's count increase commit together; an exception
				// rolls both back.
				database.beginTransaction();
				db.save(friendDynamic);
				FriendInfo friendInfo = new FriendInfo();
				friendInfo.setUserid(friendDynamic.getUserid());
				friendInfo.setFriendid(friendDynamic.getFriendid());
				friendInfo.setDynamicCount(1);
				friendInfoDao.increaseDynamicCount(friendInfo);
				database.setTransactionSuccessful();
			}catch(Exception e){
				return;
			}finally{
				database.endTransaction();
			}
		}
	}
	
	/**
	 * Counts by loading all matching rows; a null friendId gives 0.
	 */
	public int countDynamics(String friendId) {
		if (friendId != null) {
			String where = "userid="
					+ quoteSql(UserSession.getCurrentUserId()) + " AND friendid=" + quoteSql(friendId);
			List<FriendDynamic> findAllByWhere = db.findAllByWhere(entityClass, where);
			if (findAllByWhere != null) {
				return findAllByWhere.size();
			}
		}
		return 0;
	}
	
	private boolean hasDynamic(String friendId, int dynamicType, String dynamicId) {
		if (friendId != null && 0 != dynamicType) {
			String where = "userid="
					+ quoteSql(UserSession.getCurrentUserId()) + " AND friendid=" + quoteSql(friendId) + " AND dynamicType=" + dynamicType + " AND dynamicId=" + quoteSql(dynamicId);
			List<FriendDynamic> findAllByWhere = db.findAllByWhere(entityClass, where);
			if (findAllByWhere != null && findAllByWhere.size() > 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A dynamicType of 0 or a null friendId returns null without querying.
	 */
	public FriendDynamic findDynamic(String friendId, int dynamicType) {
		if (friendId != null && 0 != dynamicType) {
			String where = "userid="
					+ quoteSql(UserSession.getCurrentUserId()) + " AND friendid=" + quoteSql(friendId) + " AND dynamicType=" + dynamicType;
			List<FriendDynamic> findAllByWhere = db.findAllByWhere(entityClass, where);
			if (findAllByWhere != null && findAllByWhere.size() > 0) {
				return findAllByWhere.get(0);
			}
		}
		return null;
	}
	
	/**
	 * Removes every dynamic of this type for the friend; type 0 deletes nothing.
	 */
	public void deleteDynamic(String friendId, int dynamicType) {
		if (friendId != null && 0 != dynamicType) {
			String where = "userid="
					+ quoteSql(UserSession.getCurrentUserId()) + " AND friendid=" + quoteSql(friendId) + " AND dynamicType=" + dynamicType;
			db.deleteByWhere(entityClass, where);
		}
	}

	private static String quoteSql(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

}
