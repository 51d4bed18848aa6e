package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.RelativeMonitor;

/**
 * One RelativeMonitor per page type, holding its first-visit hint flags.
 */
public class RelativeMonitorDao extends BaseDao<RelativeMonitor> {

    public RelativeMonitorDao(Context context) {
        super(context);
    }

    public RelativeMonitor findByType(int type) {
        return findFirst(QueryBuilder.create().where("type", type));
    }

    /**
     * Writes one field of the monitor into the row of its type.
     */
    public void updateType(RelativeMonitor monitor, String field) {
        updateFieldsWithWhere(monitor, new String[]{"type"}, field);
    }
}
