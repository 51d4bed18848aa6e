/*
 * Stores reward notices for albums and reads back the ones not yet checked. save stamps every
 * notice with the signed-in user's id, and onSetup adds that userId column to tables created
 * before it existed. findAllUnchecked filters by the current user, while findFirstUnchecked takes
 * the newest unchecked notice without a user filter.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.AlbumDashangTongzhi;

import java.util.List;

public class AlbumDashangDao extends BaseDao<AlbumDashangTongzhi> {
	public AlbumDashangDao(Context context) {
		super(context);
	}

	public AlbumDashangTongzhi findFirstUnchecked() {
		// Unchecked rows sorted newest date first, so element 0 is the latest one.
		String where = QueryBuilder.create().where("isCheck", 0).orderBy("date desc").build();
		List<AlbumDashangTongzhi> list = db.findAllByWhere(AlbumDashangTongzhi.class, where);
		if (list != null) {
			return list.get(0);
		}
		return null;
	}

	public List<AlbumDashangTongzhi> findAllUnchecked() {
		// Restricted to the current user through whereCurrentUser, with no ordering.
		String where = QueryBuilder.create().where("isCheck", 0).whereCurrentUser().build();
		List<AlbumDashangTongzhi> list = db.findAllByWhere(AlbumDashangTongzhi.class, where);
		if (list != null) {
			return list;
		}
		return null;
	}
	@Override
    public void onSetup() {
        database.beginTransaction();
        try {
            // Existing table: add the userId column only if missing, so old rows keep a null
            // userId. New install: create the whole table from the entity class.
            if (tableExists(database, tableName)) {
                if (!columnExists(database, tableName, "userId")) {
                    database.execSQL("ALTER TABLE com_garlara_secret_entity_AlbumDashangTongzhi ADD COLUMN userId TEXT;");
                }
            } else {
                ensureTable(AlbumDashangTongzhi.class);
            }
            database.setTransactionSuccessful();

        } catch (Exception e) {
            // Any failure skips setTransactionSuccessful, so endTransaction rolls back the column
            // or table change.
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Stores the notice under the signed-in user, the user its readers filter by.
     */
    @Override
    public void save(AlbumDashangTongzhi model) {
        model.setUserId(UserSession.getCurrentUserId());
        super.save(model);
    }
}
