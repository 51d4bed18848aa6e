/*
 * Stores friend requests of the signed-in user, listed newest first by id and counted by their
 * isRead flag. findRequest, the lookup by userid and friendId, backs adding, accepting and
 * deleting. As a result, addRequest keeps one row per friend, and the other two methods touch only
 * that first row. FriendInfoDao calls accept and delete when a friend is added or removed.
 */
package com.garlara.secret.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FriendRequest;

import java.util.List;

public class FriendRequestDao extends BaseDao<FriendRequest> {

	public FriendRequestDao(Context context) {
		super(context);
	}

	public List<FriendRequest> findAllForCurrentUser() {
		String where  = "userid='" + UserSession.getCurrentUserId() + "'";
		return db.findAllByWhere(entityClass, where, "id desc");
	}

	public int getUnreadCount() {
		// All unread rows are loaded just to take their count.
		String where = "isRead=0 AND userid='" + UserSession.getCurrentUserId() + "'";
		List<FriendRequest> requests = db.findAllByWhere(entityClass, where);
		return requests != null ? requests.size() : 0;
	}

	/**
	 * 标记所有的新朋友请求为已读
	 */
	public boolean markAllRead(List<FriendRequest> requests) {

		SQLiteDatabase db = this.db.getDatabase();
		// The transaction starts before the try, so endTransaction in finally always pairs with
		// it, including on the early false return.
		db.beginTransaction();
        try {
            for (FriendRequest request : requests) {
                // The flag is set on the caller's objects before each update, so after a rollback
                // they still read 1 although the table does not.
                request.setIsRead(1);
                this.db.update(request);
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            // Any failure, a null list included, ends here, and the finally then rolls back every
            // update of the batch.
            return false;
        } finally {
            db.endTransaction();
        }
        return true;
    }

	/**
	 * 删除指定的新朋友请求
	 */
	public void deleteRequest(String userId, String friendId) {
		FriendRequest request = findRequest(friendId);
		if(request != null) {
			db.delete(request);
		}
	}

	/**
	 * 添加新朋友请求
	 */
	public void addRequest(FriendRequest entity) {
		FriendRequest request = findRequest(entity.getFriendId());
		if(request == null) {
			db.save(entity);
		}
	}

	/**
	 * 处理好友请求
	 */
	public void acceptRequest(String friendId) {
		FriendRequest request = findRequest(friendId);
		if(request != null) {
			// Requests that are not found are ignored.
			request.setStatus(1); // 1为已处理
			db.update(request);
		}
	}

	/**
	 * 查找指定的新朋友请求
	 */
	private FriendRequest findRequest(String friendId) {
		FriendRequest request = null;
		String where = "userid='" + UserSession.getCurrentUserId()
			+ "' AND friendId='" + escapeSqlValue(friendId) + "'";
		List<FriendRequest> requests = db.findAllByWhere(entityClass, where);
		if(requests != null && requests.size() > 0) {
			request = requests.get(0);
		}
		return request;
	}

	// 转义单引号，防止拼接的SQL被注入
	private static String escapeSqlValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
