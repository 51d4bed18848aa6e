/*
 * Reads and writes Friend rows that belong to the signed-in user taken from UserSession. Queries
 * either concatenate a where clause with a paging tail, or fill a column-to-value map for
 * buildWhereClause and take the first match through findFirstWhere. Write methods stamp the
 * session user id onto the entity first. The add methods run an existence check before saving, so
 * the same friend and type, or the same mobile number, is not stored twice. Deletion by type
 * reuses the paged reader.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Friend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendDao extends BaseDao<Friend> {

    public FriendDao(Context context) {
        super(context);
    }

    /**
     * 分页获得好友列表
     */
    public List<Friend> getFriendsByTypePage(int type, int page, int pageSize) {
        // Returns null when nobody is signed in.
        List<Friend> chats = null;
        if (UserSession.hasCurrentUser()) {
            String sql = "userId = \'" + UserSession.getCurrentUserId() + "\' AND type = " + type;
            // Pages count from 1: page 3 with pageSize 20 gives offset (3-1)*20 = 40, so rows 41
            // to 60 of the newest-first order.
            String tail = "id DESC limit " + pageSize + " offset " + (page - 1) * pageSize;
            chats = db.findAllByWhere(entityClass, sql, tail);
        }
        return chats;
    }

    /**
     * 分页获得所有好友列表，只取type为0、2、3的
     */
    public List<Friend> getFriendsPage(int page, int pageSize) {
        // Starts as an empty list, so with no signed-in user the caller gets an empty list, unlike
        // getFriendsByTypePage which returns null.
        List<Friend> chats = new ArrayList<>();
        if (UserSession.hasCurrentUser()) {
            // Type 1 is left out here; addMobileFriend stores phone contacts under that type.
            String sql = "userId = \'" + UserSession.getCurrentUserId()
                    + "\' AND (type = 0 OR type = 2 OR type = 3)";
            String tail = "id DESC limit " + pageSize + " offset " + (page - 1) * pageSize;
            chats = db.findAllByWhere(entityClass, sql, tail);
        }
        return chats;
    }

    public boolean hasFriend(Friend user) {
        // Matches on all five columns, using the entity's own userId rather than the session, so a
        // row that differs only in cid, childId or hasMask counts as absent.
        Map<String, Object> data = new HashMap<>();
        data.put("userId", user.getUserId());
        data.put("friendId", user.getFriendId());
        data.put("cid", user.getCid());
        data.put("childId", user.getChildId());
        data.put("hasMask", user.getHasMask());
        Friend has = findFirstWhere(buildWhereClause(data));
        return has != null ? true : false;
    }

    public boolean hasFriendById(String friendId) {
        Map<String, Object> data = new HashMap<>();
        data.put("userId", UserSession.getCurrentUserId());
        data.put("friendId", friendId);
        Friend has = findFirstWhere(buildWhereClause(data));
        return has != null ? true : false;
    }

    public boolean hasMobileFriend(String mobile, int type) {
        Map<String, Object> data = new HashMap<>();
        data.put("userId", UserSession.getCurrentUserId());
        data.put("mobile", mobile);
        data.put("type", type);
        Friend has = findFirstWhere(buildWhereClause(data));
        return has != null ? true : false;
    }

    public void removeFriend(String friendId) {
        Map<String, Object> data = new HashMap<>();
        data.put("userId", UserSession.getCurrentUserId());
        data.put("friendId", friendId);
        // At most one row is deleted, the first one findFirstWhere returns, even if the friend is
        // stored under several types.
        Friend friend = findFirstWhere(buildWhereClause(data));
        if (friend != null)
            delete(friend);
    }

    public boolean hasFriendOfType(String friendId, int type) {
        Map<String, Object> data = new HashMap<>();
        data.put("userId", UserSession.getCurrentUserId());
        data.put("friendId", friendId);
        data.put("type", type);
        Friend friend = findFirstWhere(buildWhereClause(data));
        return friend != null ? true : false;
    }

    public void removeFriendOfType(String friendId, int type) {
        Map<String, Object> data = new HashMap<>();
        data.put("userId", UserSession.getCurrentUserId());
        data.put("friendId", friendId);
        data.put("type", type);
        Friend friend = findFirstWhere(buildWhereClause(data));
        if (friend != null)
            delete(friend);
    }

    /**
     * 保存好友-确保用户登录状态
     */
    @Override
    public void save(Friend entity) {
        // A null entity or a missing session makes the save a silent no-op, and any userId the
        // caller set is overwritten.
        if (entity != null && UserSession.hasCurrentUser()) {
            entity.setUserId(UserSession.getCurrentUserId());
            db.save(entity);
        }
    }

    public void addFriendIfAbsent(Friend entity) {
        if (entity != null && UserSession.hasCurrentUser()) {
            entity.setUserId(UserSession.getCurrentUserId());
            // The check runs after userId is set and compares friendId and type only, so the same
            // friend may be stored once per type.
            if (!hasFriendOfType(entity.getFriendId(), entity.getType())) {
                db.save(entity);
            }
        }
    }

    /**
     * 保存对应的电话好友
     */
    public void addMobileFriend(Friend entity) {
        if (entity != null && UserSession.hasCurrentUser()) {
            entity.setUserId(UserSession.getCurrentUserId());
            // Type is forced to 1 before the lookup, so duplicates are detected by mobile number
            // among type-1 rows only.
            entity.setType(1);
            if(!hasMobileFriend(entity.getMobile(), entity.getType()))
                db.save(entity);
        }
    }

    /**
     * 删除指定类型的用户
     */
    public void deleteFriendsOfType(int type) {
        // Loads up to 99999 rows of the type as a single first page; with no signed-in user the
        // reader returns null and nothing is deleted.
        List<Friend> orgFriends = getFriendsByTypePage(type, 1, 99999);
        if (orgFriends != null && orgFriends.size() > 0) {
            for (Friend f : orgFriends) {
                db.delete(f);
            }
        }
    }
}
