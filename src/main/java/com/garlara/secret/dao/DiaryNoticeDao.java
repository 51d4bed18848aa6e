package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.DiaryNotice;

import java.lang.ref.WeakReference;
import java.util.List;

public class DiaryNoticeDao extends BaseDao<DiaryNotice> {

    private static WeakReference<DiaryNoticeDao> instance;

    /**
     * Weakly held singleton, rebuilt after collection, with a second check under the lock.
     */
    public static DiaryNoticeDao getInstance() {
        DiaryNoticeDao diaryNoticeDao = instance == null ? null : instance.get();
        if (diaryNoticeDao == null) {
            synchronized (DiaryNoticeDao.class) {
                diaryNoticeDao = instance == null ? null : instance.get();
                if (diaryNoticeDao == null) {
                    diaryNoticeDao = new DiaryNoticeDao(getAppContext());
                    instance = new WeakReference<DiaryNoticeDao>(diaryNoticeDao);
                }
            }
        }
        return diaryNoticeDao;
    }

    public DiaryNoticeDao(Context context) {
        super(context);
    }

    /**
     * Creates the table if needed, then returns the current user's unread count.
     */
    public int countUnread() {
        createTable();
        return countWhere(
                QueryBuilder.create().whereCurrentUser().where("isRead", 0).build());
    }

    public List<DiaryNotice> findUnread() {
        createTable();
        String where = QueryBuilder.create().whereCurrentUser().where("isRead", 0).build();
        return db.findAllByWhere(DiaryNotice.class, where);
    }

    /**
     * Newest unread notice for the current user, by id descending.
     */
    public DiaryNotice findLatestUnread() {
        createTable();
        return findFirstWhere(QueryBuilder.create().whereCurrentUser().where("isRead", 0)
                .orderBy("id desc").limit(1,1).build());
    }

    /**
     * Marks the notice read for every user, not just the current one.
     */
    public void markRead(int diaryId) {
        createTable();
        execSql("UPDATE " + tableName + " SET isRead = 1 WHERE diaryId = " + diaryId);
    }

    /**
     * Applies to every row, whatever its user.
     */
    public void markAllRead() {
        createTable();
        execSql("UPDATE " + tableName + " SET isRead = 1");
    }

	/**
	 * Both bounds pass straight into limit; their meaning depends on QueryBuilder.limit.
	 */
	public List<DiaryNotice> findPage(int start,int end){
		return findAllWhere(QueryBuilder.create().whereCurrentUser().orderBy("id desc").limit(start,
				end).build());
	}

    @Override
    public void onSetup() {
        database.beginTransaction();
        try {
            if (tableExists(database, tableName)) {
                if (!columnExists(database, tableName, "dynamicType")) {
                    database.execSQL("ALTER TABLE com_garlara_secret_entity_DiaryNotice ADD COLUMN dynamicType INT DEFAULT 0;");
                }
            } else {
                ensureTable(DiaryNotice.class);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Stores the notice under the signed-in user, the user its readers filter by.
     */
    @Override
    public void save(DiaryNotice model) {
        model.setUserId(UserSession.getCurrentUserId());
        super.save(model);
    }
}
