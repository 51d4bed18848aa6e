/*
 * Looks up and counts joined-conversation records, caching the count once it reaches MIN_COUNT.
 */
package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.JoinConversationNum;

public class JoinConversationNumDao extends BaseDao<JoinConversationNum> {

    /**
     * Static and shared by all instances; it stays 0 until a count of at least MIN_COUNT has been
     * seen.
     */
    public static int cachedCount = 0;

    public static final int MIN_COUNT = 3;

    public JoinConversationNumDao(Context context) {
        super(context);
    }

    public JoinConversationNum findByConversationId(long cid) {
        String where = "cid =" + cid;
        return findFirstWhere(where);
    }

    public int countJoined() {
    	// Once cached, the value is returned without querying, so rows added or removed later are
    	// not reflected. Example: counts of 2 are recomputed on every call, while a count of 5 is
    	// cached and returned from then on.
    	if (cachedCount >= MIN_COUNT) {
    		return cachedCount;
    	}
        createTable();
        int count = countWhere("");
        if (count >= MIN_COUNT) {
        	cachedCount = count;
        }
        return count;
    }

}
