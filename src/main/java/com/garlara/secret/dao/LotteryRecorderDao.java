/*
 * Tells whether the signed-in user already has a lottery record for today.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.framework.util.DateUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.LotteryRecoder;

import java.util.HashMap;
import java.util.Map;

public class LotteryRecorderDao extends BaseDao<LotteryRecoder> {
    public LotteryRecorderDao(Context context) {
        super(context);
    }

    /**
     * Matches rows whose lotteryTime is today's date from DateUtils and whose userId is the
     * current user; returns false without querying when no one is signed in.
     */
    public boolean initDb() {
        LotteryRecoder second = null;
        if (UserSession.hasCurrentUser()) {
            Map<String, Object> fieldsValueMap = new HashMap<String, Object>();
            fieldsValueMap.put("lotteryTime", DateUtils.getTodayDate());
            fieldsValueMap.put("userId", UserSession.getCurrentUserId());
            String where = buildWhereClause(fieldsValueMap);
            second = this.findFirstWhere(where);
        }
        return (second != null);
    }
}
