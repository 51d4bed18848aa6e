/*
 * Stores media records found by uri and stamped with a time used for ageing. updateTime refreshes
 * that stamp for rows already saved, and initDb prunes old rows once the table grows past 1000
 * entries. getInstance returns one weakly held shared instance.
 */
package com.garlara.secret.dao;

import android.content.Context;
import android.text.TextUtils;

import com.garlara.framework.fn.entity.Media;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MediaDao extends BaseDao<Media> {
    private static WeakReference<MediaDao> instance;

    /**
     * Double-checked creation under the class lock; a collected instance is rebuilt on the next
     * call.
     */
    public static MediaDao getInstance() {
        MediaDao dao;
        if (instance == null) {
            dao = null;
        } else {
            dao = instance.get();
        }
        if (null == dao) {
            synchronized (MediaDao.class) {
                if (instance == null) {
                    dao = null;
                } else {
                    dao = instance.get();
                }
                if (dao == null) {
                    dao = new MediaDao(getAppContext());
                    instance = new WeakReference<MediaDao>(dao);
                }
            }
        }
        return dao;
    }

    public MediaDao(Context context) {
        super(context);
    }

    public void updateTime(Media m) {
    	// A positive id is required because the update matches on the id column; unsaved media are
    	// skipped.
    	if (m != null && m.getId() > 0) {
    		m.updateTime();
    		String[] whereFieldNames = new String[] {"id"};
    		String[] updateFieldNames = new String[] {"time"};
    		// Only the time column is written, for the row with this id.
    		updateFieldsWithWhere(m, whereFieldNames, updateFieldNames);
    	}
    }

    public Media findByUri(String uri) {
        // Empty or null uri returns null without querying.
        if (!TextUtils.isEmpty(uri)) {
            return findByString("uri", uri);
        }
        return null;
    }

    public void initDb() {
        int total = countWhere("");
        // Nothing is deleted while the table holds 1000 rows or fewer, whatever their age.
        if (total > 1000) {
            // cleanup items older than 30 days
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -30);
            // The cutoff is today minus 30 days, formatted as yyyy-MM-dd and compared as quoted
            // text in the where clause.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            String where = "time < '" + date + "'";
            db.deleteByWhere(entityClass, where);
        }
    }
}
