/*
 * Tracks patch records per app version. initDb purges every row whose ver differs from
 * UserSession.versionCode. hasPatch reports whether a given patchId is already recorded for the
 * current version.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.framework.db.WhereCondition;
import com.garlara.framework.fn.entity.Patch;
import com.garlara.secret.api.UserSession;

public class PatchDao extends BaseDao<Patch> {
    public PatchDao(Context context) {
        super(context);
    }

    public void initDb() {
        String whereClause = QueryBuilder.create()
                .andWhere("ver", UserSession.versionCode, WhereCondition.Operator.NEQ)
                .build();

        // Deletes rows left from other app versions, so they never count in hasPatch after an
        // upgrade.
        db.deleteByWhere(entityClass, whereClause);
    }

    /**
     * 检查补丁版本
     *
     * @param maxPatchId
     * @return
     */
    public boolean hasPatch(long maxPatchId) {
        // The table is ensured first so the count works on a fresh install. A maxPatchId of zero
        // or below returns false without querying.
        createTable();
        if (maxPatchId > 0) {
            String whereClause = QueryBuilder.create()
                    .where("ver", UserSession.versionCode)
                    .where("patchId", maxPatchId)
                    .build();
            long patchCount = countWhere(whereClause);
            if (patchCount > 0) {
                return true;
            }
        }
        return false;
    }
}
