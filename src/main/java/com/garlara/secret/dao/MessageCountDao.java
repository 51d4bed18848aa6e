/*
 * Reads and clears message count records by type and topic id. Lookups escape single quotes before
 * quoting values into SQL, and the count methods return 0 when the query yields null.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.MessageCount;

import java.util.List;

public class MessageCountDao extends BaseDao<MessageCount> {

    public MessageCountDao(Context context) {
        super(context);
    }

    /**
     * True only when no row matches both type and topicId.
     */
    public boolean isMissing(String type, String topicId) {
        String where = "type " + "=\'" + escapeSqlValue(type) + "\' AND topicId=" + "\'" + escapeSqlValue(topicId) + "\'";
        List<MessageCount> list = db.findAllByWhere(entityClass, where);
        if (list != null && list.size() > 0) {
            return false;
        }
        return true;
    }

    public void deleteByTypeAndTopic(String type, String topicId) {
        String where = "type " + "=\'" + escapeSqlValue(type) + "\' AND topicId=" + "\'" + escapeSqlValue(topicId) + "\'";
        List<MessageCount> list = db.findAllByWhere(entityClass, where);
        if (list != null && list.size() > 0) {
            // Every matching row is deleted one at a time through the base class delete.
            for (MessageCount mc : list) {
                delete(mc);
            }
        }
    }

    /**
     * Despite its name this counts rows whose type column is "1".
     */
    public int initDb() {
        List<MessageCount> allType_2 = this.findAllByColumn("type", "1");
        if (allType_2 == null) {
            return 0;
        }
        return allType_2.size();
    }

    /**
     * Counts rows whose type column is "2".
     */
    public int countTypeTwo() {
        List<MessageCount> allType_2 = this.findAllByColumn("type", "2");
        if (allType_2 == null) {
            return 0;
        }
        return allType_2.size();
    }

    public int countAll() {
        List<MessageCount> all = this.findAll();
        if (all == null) {
            return 0;
        }
        return all.size();
    }

    // Doubles single quotes so the value can be placed inside a quoted SQL literal
    private static String escapeSqlValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
