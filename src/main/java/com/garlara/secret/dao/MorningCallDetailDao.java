/*
 * Looks up morning call detail rows by their itid, through one weakly held shared instance
 * returned by getInstance.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.MorningCallDetail;

import java.lang.ref.WeakReference;
import java.util.List;

public class MorningCallDetailDao extends BaseDao<MorningCallDetail> {

    private static WeakReference<MorningCallDetailDao> instance;

    /**
     * Double-checked creation under the class lock; the weak reference lets the instance be
     * collected, after which the next call builds a new one.
     */
    public static MorningCallDetailDao getInstance() {
        MorningCallDetailDao dao;
        if (instance == null) {
            dao = null;
        } else {
            dao = instance.get();
        }
        if (dao == null) {
            synchronized (MorningCallDetailDao.class) {
                if (instance == null) {
                    dao = null;
                } else {
                    dao = instance.get();
                }
                if (dao == null) {
                    dao = new MorningCallDetailDao(getAppContext());
                    instance = new WeakReference<MorningCallDetailDao>(dao);
                }
            }
        }
        return dao;
    }

    public MorningCallDetailDao(Context context) {
        super(context);
    }

    public List<MorningCallDetail> findByItemId(int itid) {
        // Returns every row whose itid matches, with no ordering applied.
        String where = QueryBuilder.create().where("itid", itid).build();
        return db.findAllByWhere(entityClass, where);
    }
}
