package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.PrvChatApplyRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrvChatApplyRequestDao extends BaseDao<PrvChatApplyRequest> {
    public PrvChatApplyRequestDao(Context context) {
        super(context);
    }

    public PrvChatApplyRequest findLatest() {
        createTable();

        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserSession.getCurrentUserId());
        List<PrvChatApplyRequest> list = findPageOrdered(null, "time DESC", 1, 1);
        if (ImageUtils.isListNotEmpty(list)) {
            return list.get(0);
        }
        return null;
    }


    public void markAllRead() {
        createTable();

        Map<String, Object> map = new HashMap<>();
        map.put("isRead", 1);
        String wherecClause = "userId = '" + UserSession.getCurrentUserId() + "'";
        updateByMap(map, wherecClause);
    }

    public int countUnread() {
        createTable();
        String whereClause = QueryBuilder.create()
                .whereCurrentUser()
                .where("isRead", 0)
                .build();

        long count = countWhere(whereClause);
        return (int) count;
    }

    /**
     * Stored as a request to the current user.
     */
    @Override
    public void save(PrvChatApplyRequest request) {
        if (request != null) {
            request.setUserId(UserSession.getCurrentUserId());
            super.save(request);
        }
    }
}
