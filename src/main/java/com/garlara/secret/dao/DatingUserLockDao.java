package com.garlara.secret.dao;

import android.content.Context;
import android.database.DatabaseUtils;

import com.garlara.framework.util.DateUtils;
import com.garlara.secret.entity.DatingUser;
import com.garlara.secret.entity.DatingUserLock;

import java.util.List;

public class DatingUserLockDao extends BaseDao<DatingUserLock> {

	public DatingUserLockDao(Context context) {
		super(context);
	}

	/**
	 * A lock counts only if its saveDate equals today's date.
	 */
	public boolean hasLockToday(String userId) {
		String where = "userId = " + quoteSql(userId) + " AND saveDate = '"
				+ DateUtils.getTodayDate() + "'";
		DatingUserLock datingUserLock = findFirstWhere(where);
		return datingUserLock != null;
	}

	/**
	 * Each user gets at most one lock per day; those already locked today are skipped.
	 */
	public void lockUsers(List<DatingUser> userList) {
		if (userList != null && userList.size() > 0) {
			for (DatingUser datingUser : userList) {
				if (!hasLockToday(datingUser.getUserId())) {
					save(new DatingUserLock(datingUser.getUserId()));
				}
			}
		}
	}

	private static String quoteSql(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

    public void saveUsers(List<DatingUser> userList) {
        lockUsers(userList);
    }
}
