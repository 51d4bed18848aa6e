package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.UserTestRecord;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Taps on the test entry of a conversation, counted per day.
 */
public class UserTestRecordDao extends BaseDao<UserTestRecord> {

    private static WeakReference<UserTestRecordDao> instance;

    /**
     * The shared instance, with its table created.
     */
    public static UserTestRecordDao getInstance() {
        UserTestRecordDao dao = instance == null ? null : instance.get();
        if (dao == null) {
            dao = new UserTestRecordDao(getAppContext());
            dao.createTable();
            instance = new WeakReference<UserTestRecordDao>(dao);
        }
        return dao;
    }

    public UserTestRecordDao(Context context) {
        super(context);
    }

    /**
     * The newest record of the conversation, or null.
     */
    public UserTestRecord findLatest(long cid, long childId) {
        List<UserTestRecord> list = queryList(entityClass, "cid = ? AND childId = ? ORDER BY id DESC LIMIT 1",
                new String[]{String.valueOf(cid), String.valueOf(childId)});
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    public void updateRecord(UserTestRecord record) {
        if (record != null && record.getId() > 0) {
            update(record);
        }
    }

    /**
     * Updates the stored record of the conversation, or stores a new one.
     */
    public void saveOrUpdate(UserTestRecord record) {
        if (record == null) {
            return;
        }
        UserTestRecord old = findLatest(record.getCid(), record.getChildId());
        if (old != null) {
            record.setId(old.getId());
            update(record);
        } else {
            save(record);
        }
    }
}
