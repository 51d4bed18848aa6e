/*
 * Keeps the FriendInfo rows of the signed-in user, keyed by the userid and friendid columns, and
 * keeps two companion stores in step. Adding with sync marks the friend's request handled in
 * FriendRequestDao and refreshes FriendContractsDao, while deleting removes the request and the
 * cached entry too. findFriend is the single lookup that the add, red-dot increase and clear
 * methods build on. A process-wide instance is held only through a weak reference, and onSetup
 * upgrades older tables with a remarkName column.
 */
package com.garlara.secret.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FriendInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class FriendInfoDao extends BaseDao<FriendInfo> {

    /**
     * Weak, so the shared instance can be garbage-collected when no caller holds it; getInstance
     * then builds a fresh one with new companion DAOs.
     */
    private static WeakReference<FriendInfoDao> instance;
    private FriendRequestDao requestDao;
    private FriendContractsDao friendCache;

    public static FriendInfoDao getInstance() {
        // Double-checked: the reference is read again inside the lock, so two threads racing past
        // the first check create only one instance.
        FriendInfoDao dao = instance == null ? null : instance.get();
        if (dao == null) {
            synchronized (FriendInfoDao.class) {
                dao = instance == null ? null : instance.get();
                if (dao == null) {
                    dao = new FriendInfoDao(getAppContext());
                    instance = new WeakReference<FriendInfoDao>(dao);
                }
            }
        }
        return dao;
    }

    public FriendInfoDao(Context context) {
        super(context);
        requestDao = new FriendRequestDao(context);
        friendCache = new FriendContractsDao(context);
    }

    public List<FriendInfo> findAllForCurrentUser() {
        String where = "userid ='" + UserSession.getCurrentUserId() + "'";
        return db.findAllByWhere(entityClass, where);
    }

    public int getFriendCount() {
        String where = QueryBuilder.create().where("userid", UserSession.getCurrentUserId()).build();
        return countWhere(where);
    }

    public void saveFriends(List<FriendInfo> friends) {
        // This local handle is the raw SQLiteDatabase, while this.db stays the wrapper that maps
        // entities.
        SQLiteDatabase db = this.db.getDatabase();
        try {
            db.beginTransaction();
            for (FriendInfo entity : friends) {
                this.db.save(entity);
            }
            // Reached only if every save succeeded. If any save throws, the transaction ends
            // without this mark and SQLite rolls back every row of the batch, while the exception
            // is swallowed and the caller is not told.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // 出错时不提交事务
        } finally {
            db.endTransaction();
        }
    }

    public void addFriend(FriendInfo entity) {
        FriendInfo friend = findFriend(entity);
        if(friend == null)
            db.save(entity);
    }

    /**
     * 保存朋友数据 保存请求并接受请求并且更新同步好友信息
     */
    public void addFriendAndSync(FriendInfo entity) {
        // Unlike addFriend, the request and cache steps below run even when the friend was already
        // stored.
        FriendInfo friend = findFriend(entity);
        if(friend == null)
            db.save(entity);
        // 接受请求
        requestDao.acceptRequest(entity.getFriendid());
        // 刷新好友信息
        friendCache.addFriend(entity.getFriendid());

    }

    /**
     * 增加红点数
     */
    public void increaseDynamicCount(FriendInfo entity) {
        FriendInfo friend = findFriend(entity);
        if(friend != null) {
            // The incoming count is added to the stored one, e.g. stored 2 plus entity 3 gives 5;
            // a friend not yet stored is left untouched.
            friend.setDynamicCount(friend.getDynamicCount() + entity.getDynamicCount());
            db.update(friend);
        }
    }

    public void clearDynamicCount(String friendid) {
        // A throwaway entity carries only friendid, which is all findFriend reads from it.
        FriendInfo entity = new FriendInfo();
        entity.setFriendid(friendid);
        FriendInfo info = findFriend(entity);
        if(info != null) {
            info.setDynamicCount(0);
            db.update(info);
        }
    }

    public FriendInfo findFriend(FriendInfo entity) {
        // Returns the first matching row, or null when none matches or the entity itself is null.
        FriendInfo friend = null;
        if (entity != null) {
            String where = "userid='" + UserSession.getCurrentUserId()
                    + "' AND friendid='"
                    + escapeSqlValue(entity.getFriendid()) + "'";
            List<FriendInfo> allByWhere = db.findAllByWhere(entityClass, where);
            if (allByWhere != null && allByWhere.size() > 0)
                friend = allByWhere.get(0);
        }
        return friend;
    }

    public boolean hasFriend(String friendId) {
        boolean has = false;
        if (friendId != null) {
            String where = "userid='" + UserSession.getCurrentUserId()
                    + "' AND friendid='" + escapeSqlValue(friendId) + "'";
            List<FriendInfo> allByWhere = db.findAllByWhere(entityClass, where);
            if (allByWhere != null && allByWhere.size() > 0)
                has = true;
        }
        return has;
    }
    
    public void deleteFriend(String friendId) {
        if (friendId != null) {
            String where = "userid='" + UserSession.getCurrentUserId()
                    + "' AND friendid='" + escapeSqlValue(friendId) + "'";
            db.deleteByWhere(entityClass, where);

            // The request and cache entries are removed after the rows, so the three stores agree
            // once this returns.
            requestDao.deleteRequest(UserSession.getCurrentUserId(), friendId);
            friendCache.removeFriend(friendId);
        }
    }

    public int getDynamicFriendCount() {
        // Counts friends with any unread dynamics, not the sum of counts: friends with counts 3
        // and 1 give 2.
        String where = "userid='" + UserSession.getCurrentUserId()
                + "' AND dynamicCount>0";
        List<FriendInfo> allByWhere = db.findAllByWhere(entityClass, where);
        if (allByWhere != null)
            return allByWhere.size();
        else
            return 0;
    }

    @Override
    public void onSetup() {
        super.onSetup();
        // SQLite fails on ADD COLUMN for a column that already exists, so this check keeps setup
        // repeatable on tables that already have remarkName.
        if(!columnExists(database, "com_garlara_secret_entity_FriendInfo", "remarkName")){
            // 增加remarkName列
            database.execSQL("ALTER TABLE com_garlara_secret_entity_FriendInfo ADD COLUMN remarkName TEXT;");
        }
    }

    // 转义单引号，防止拼接的SQL被注入
    private static String escapeSqlValue(String value) {
        // Doubling each single quote keeps the value inside its quoted literal: a'b becomes a''b.
        return value == null ? null : value.replace("'", "''");
    }

    public boolean isFriend(String friendId) {
        return hasFriend(friendId);
    }
}
