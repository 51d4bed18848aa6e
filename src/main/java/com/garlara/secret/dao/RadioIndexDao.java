/*
 * Queries the current user's RadioIndex rows by conversation id cid and chatIndex. findLatestByCid
 * returns the row with the highest chatIndex. deleteByCidAndChatIndex removes every row that has a
 * given chatIndex.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.RadioIndex;

import java.util.List;

public class RadioIndexDao extends BaseDao<RadioIndex> {

    public RadioIndexDao(Context context) {
        super(context);
    }

    public RadioIndex findLatestByCid(long cid) {
        String wherePart = "cid = " + cid + " AND " + "userId = " + "'" + UserSession.getCurrentUserId() + "'";
        String sortOrder = "chatIndex DESC";
        // Sorting chatIndex in descending order and taking the first row picks the highest index;
        // for example, rows with 3, 9 and 5 give 9.
        return findFirstWhereLimit(wherePart, sortOrder);
    }

    /**
     * 根据多个id删除
     *
     * @param cid
     * @param lastChatIndex
     */
    public void deleteByCidAndChatIndex(long cid, long lastChatIndex) {

        String wherePart = "cid = " + cid + " AND " + "userId = " + "'" + UserSession.getCurrentUserId() + "'" + " AND " + "chatIndex = " + lastChatIndex;
        // Matching rows are loaded first and then deleted one entity at a time.
        List<RadioIndex> radioIndices = db.findAllByWhere(RadioIndex.class, wherePart);
        if (null != radioIndices && radioIndices.size() > 0) {
            for (RadioIndex rd : radioIndices) {
                db.delete(rd);
            }
        }
    }
}
