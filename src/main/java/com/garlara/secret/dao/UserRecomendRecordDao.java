package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.framework.util.DateUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.UserRecomendRecord;

/**
 * The recommendations the current user drew on the home wheel, one row each, by day.
 */
public class UserRecomendRecordDao extends BaseDao<UserRecomendRecord> {

    public UserRecomendRecordDao(Context context) {
        super(context);
    }

    /**
     * Number of draws of the current user today.
     */
    public int countToday() {
        QueryBuilder builder = QueryBuilder.create().whereCurrentUser().where("recordDate", DateUtils.getTodayDate());
        return queryList(entityClass, builder.buildSql(true), builder.getArgs()).size();
    }

    public void addRecord() {
        UserRecomendRecord record = new UserRecomendRecord();
        record.setUserId(UserSession.getCurrentUserId());
        record.setRecordDate(DateUtils.getTodayDate());
        save(record);
    }

    /**
     * Drops the draws of earlier days.
     */
    public void deleteOldRecords() {
        ensureTable(entityClass);
        database.delete(tableName, "recordDate != ?", new String[]{DateUtils.getTodayDate()});
    }
}
