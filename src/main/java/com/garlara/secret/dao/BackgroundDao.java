package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.Backgroud;

/**
 * Chat backgrounds the user owns, keyed by their background id (sbid).
 */
public class BackgroundDao extends BaseDao<Backgroud> {

    public BackgroundDao(Context context) {
        super(context);
    }

    public Backgroud findBySbid(long sbid) {
        return findFirst(QueryBuilder.create().where("sbid", sbid));
    }

    /**
     * A new instance, with its table created.
     */
    public static BackgroundDao initDb() {
        BackgroundDao dao = new BackgroundDao(getAppContext());
        dao.createTable();
        return dao;
    }
}
