/*
 * Read access to emoji records grouped by package. getInstance hands out one shared instance, held
 * weakly, so it is rebuilt if it has been collected; findByPackageId returns every emoji whose
 * packageId matches.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.IlunEmoji;

import java.lang.ref.WeakReference;
import java.util.List;

public class IlunEmojiDao extends BaseDao<IlunEmoji> {
    private static WeakReference<IlunEmojiDao> instance;

    /**
     * Double-checked creation under the class lock so concurrent callers end up with the same
     * instance.
     */
    public static IlunEmojiDao getInstance() {
        IlunEmojiDao dao;
        if (instance == null) {
            dao = null;
        } else {
            dao = instance.get();
        }
        if (dao == null) {
            synchronized (IlunEmojiDao.class) {
                if (instance == null) {
                    dao = null;
                } else {
                    dao = instance.get();
                }
                if (dao == null) {
                    dao = new IlunEmojiDao(getAppContext());
                    instance = new WeakReference<IlunEmojiDao>(dao);
                }
            }
        }
        return dao;
    }

    public IlunEmojiDao(Context context) {
        super(context);
    }

    public List<IlunEmoji> findByPackageId(int pkgId) {
        String where = QueryBuilder.create().where("packageId", pkgId).build();
        return findAllWhere(where);
    }
}
