package com.garlara.framework.db;

import net.tsz.afinal.db.sqlite.SqlInfo;

/**
 * Builds the "REPLACE INTO" statement of an entity, as ReplaceSqlBuilder does.
 */
public class IlunSqlBuilder {

    public static SqlInfo buildReplaceSql(Object entity) {
        return ReplaceSqlBuilder.buildReplaceSql(entity);
    }
}
