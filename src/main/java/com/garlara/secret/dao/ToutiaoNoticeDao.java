package com.garlara.secret.dao;

import android.content.ContentValues;
import android.content.Context;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.ToutiaoNotice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Headline notices received by the current user, per conversation.
 */
public class ToutiaoNoticeDao extends BaseDao<ToutiaoNotice> {

    private static WeakReference<ToutiaoNoticeDao> instance;

    public static ToutiaoNoticeDao getInstance() {
        ToutiaoNoticeDao dao = instance == null ? null : instance.get();
        if (dao == null) {
            dao = new ToutiaoNoticeDao(getAppContext());
            instance = new WeakReference<ToutiaoNoticeDao>(dao);
        }
        return dao;
    }

    /**
     * The shared instance, with its table created.
     */
    public static ToutiaoNoticeDao initDb() {
        ToutiaoNoticeDao dao = getInstance();
        dao.createTable();
        return dao;
    }

    public ToutiaoNoticeDao(Context context) {
        super(context);
    }

    /**
     * Stored for the current user, unread.
     */
    @Override
    public void save(ToutiaoNotice notice) {
        if (notice != null) {
            notice.setUserId(UserSession.getCurrentUserId());
            super.save(notice);
        }
    }

    public int countUnread(long cid) {
        QueryBuilder builder = QueryBuilder.create().whereCurrentUser().where("cid", cid).where("isRead", 0);
        return queryList(entityClass, builder.buildSql(true), builder.getArgs()).size();
    }

    /**
     * One page (1-based) of the conversation's notices, newest first.
     */
    public List<ToutiaoNotice> findPage(long cid, int page, int pageSize) {
        QueryBuilder builder = QueryBuilder.create().whereCurrentUser().where("cid", cid)
                .orderBy("id DESC").limit(page, pageSize);
        List<ToutiaoNotice> list = queryList(entityClass, builder.buildSql(true), builder.getArgs());
        return list != null ? list : new ArrayList<ToutiaoNotice>();
    }

    public void markAllRead(long cid) {
        ensureTable(entityClass);
        ContentValues values = new ContentValues();
        values.put("isRead", 1);
        database.update(tableName, values, "userId = ? AND cid = ?",
                new String[]{String.valueOf(UserSession.getCurrentUserId()), String.valueOf(cid)});
    }
}
