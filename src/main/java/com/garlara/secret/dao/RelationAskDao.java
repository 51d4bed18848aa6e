package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.RelationAsk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Relation requests (asks) received by the current user.
 */
public class RelationAskDao extends BaseDao<RelationAsk> {

    private static WeakReference<RelationAskDao> instance;

    public static RelationAskDao getInstance() {
        RelationAskDao dao = instance == null ? null : instance.get();
        if (dao == null) {
            synchronized (RelationAskDao.class) {
                dao = instance == null ? null : instance.get();
                if (dao == null) {
                    dao = new RelationAskDao(getAppContext());
                    instance = new WeakReference<RelationAskDao>(dao);
                }
            }
        }
        return dao;
    }

    public RelationAskDao(Context context) {
        super(context);
    }

    private static String currentUser() {
        return String.valueOf(UserSession.getCurrentUserId());
    }

    private List<RelationAsk> query(String where, String... args) {
        List<RelationAsk> list = queryList(entityClass, where, args);
        return list != null ? list : new ArrayList<RelationAsk>();
    }

    /**
     * Number of unread asks of the current user.
     */
    public int countUnread() {
        return query("userId = ? AND isRead = 0", currentUser()).size();
    }

    /**
     * Stores the ask as received by the current user.
     */
    public void saveForCurrentUser(RelationAsk ask) {
        if (ask != null) {
            ask.setUserId(UserSession.getCurrentUserId());
            save(ask);
        }
    }

    public RelationAsk findByCidChildAndOther(long cid, long childId, String otherSideId) {
        List<RelationAsk> list = query("userId = ? AND cid = ? AND childId = ? AND otherSideId = ?",
                currentUser(), String.valueOf(cid), String.valueOf(childId), String.valueOf(otherSideId));
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Asks of the other side with the given status and category, in every conversation.
     */
    public List<RelationAsk> listByOtherSide(String otherSideId, int status, int cate) {
        return query("userId = ? AND otherSideId = ? AND status = ? AND cate = ?", currentUser(),
                String.valueOf(otherSideId), String.valueOf(status), String.valueOf(cate));
    }

    public List<RelationAsk> listByOtherSideAndCid(String otherSideId, int status, int cate, long cid) {
        return query("userId = ? AND otherSideId = ? AND status = ? AND cate = ? AND cid = ?", currentUser(),
                String.valueOf(otherSideId), String.valueOf(status), String.valueOf(cate), String.valueOf(cid));
    }

    public void updateAsk(RelationAsk ask) {
        if (ask != null && ask.getId() > 0) {
            update(ask);
        }
    }

    public void deleteById(int id) {
        ensureTable(entityClass);
        database.delete(tableName, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Adds the columns that came after the first release to an existing table.
     */
    @Override
    public void onSetup() {
        super.onSetup();
        if (tableExists(database, tableName)) {
            if (!columnExists(database, tableName, "words")) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN words TEXT;");
            }
            if (!columnExists(database, tableName, "mateType")) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN mateType INT DEFAULT 0;");
            }
        } else {
            createTable();
        }
    }
}
