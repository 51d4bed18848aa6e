/*
 * Counts how often the current user has used a named item, with records in the HongDian table
 * scoped through whereCurrentUser. tryIncrement keeps one counter per key and bumps it while it is
 * within a limit; tryIncrementForChild instead stores one record per key and session (cid,
 * childId, sid) and caps how many such records a key may have. A single shared instance is handed
 * out by getInstance.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.framework.fn.entity.HongDian;

import java.lang.ref.WeakReference;

public class HongDianDao extends BaseDao<HongDian> {

	/**
	 * Weakly held, so the instance can be collected when no caller holds it and getInstance then
	 * builds a new one.
	 */
	private static WeakReference<HongDianDao> instance;

	/**
	 * Double-checked creation: the unlocked read avoids the lock in the common case, and the
	 * second read inside the lock keeps two threads from both creating an instance.
	 */
	public static HongDianDao getInstance() {
		HongDianDao dao;
		if (instance == null) {
			dao = null;
		} else {
			dao = instance.get();
		}
		if (null == dao) {
			synchronized (HongDianDao.class) {
				if (instance == null) {
					dao = null;
				} else {
					dao = instance.get();
				}
				if (dao == null) {
					dao = new HongDianDao(getAppContext());
					instance = new WeakReference<HongDianDao>(dao);
				}
			}
		}
		return dao;
	}

	public HongDianDao(Context context) {
		super(context);
	}

	/**
     * 尝试增加当前用户的某个HongDianItem的使用次数：
     *
     * 1. 如果当前用户找不到指定key，新建使用次数为1的记录，return true
     *
     * 2. 如果当前用户找到了此类型记录，并且使用次数小于等于limit，使用次数加一，return true
     *
     * 3. 如果使用次数已经大于limit，使用次数不增，return false
     *
     * @return 使用次数是否在指定限度内
     */
    public boolean tryIncrement(String key, int limit) {
        String where = QueryBuilder.create().whereCurrentUser().where("key", key).build();
        HongDian hd = findFirstWhere(where);
        if (hd != null) {
            // The test is inclusive, so a record whose count equals limit still passes and is
            // incremented once more.
            if (hd.getCnt() <= limit) {
                hd.count();
                // Writes only the cnt column, matching the row by its id.
                updateFieldsWithWhere(hd, new String[]{"id"}, new String[]{"cnt"});
                return true;
            }
        } else {
            HongDian n = new HongDian(key, 1, limit);
            this.save(n);
            return true;
        }
        return false;
    }

    /**
     * Counts every record of this key for the current user, across all cid, childId and sid
     * values.
     */
    private int countByKey(String key) {
        String where = QueryBuilder.create().whereCurrentUser().where("key", key).build();
        return countWhere(where);
    }

    /**
     * 尝试增加当前用户的某个HongDianItem的使用次数：
     *
     * 1. 如果当前用户找不到指定内容记录（key，cid，childId，sid）且使用次数不大于limit，新增记录，return false
     *
     * 2. 如果当前用户找到了此记录，return true
     *
     * 3. 如果使用次数已经大于limit，使用次数不增，return true
     *
     */
    public boolean tryIncrementForChild(String key, int limit, long cid, long childId, long sid) {
        String where = QueryBuilder.create()
                .whereCurrentUser()
                .where("key", key)
                .where("cid", cid)
                .where("childId", childId)
                .where("sid", sid)
                .build();
        HongDian hd = findFirstWhere(where);
        if (hd != null) {
            return true;
        } else {
            // Inclusive check on the number of records: with limit 2, records are added while 0, 1
            // or 2 exist, so a third session is stored and from the fourth on the method returns
            // true without saving.
            if (countByKey(key) <= limit) {
                HongDian n = new HongDian(key, 1, limit);
                n.setCid(cid);
                n.setChildId(childId);
                n.setSid(sid);
                this.save(n);
                return false;
            } else {
                return true;
            }
        }
    }
}
