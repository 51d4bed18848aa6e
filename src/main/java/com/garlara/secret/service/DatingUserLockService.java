/*
 * Tracks which dating users are unlocked for the current day. isUnLocked looks for a lock row
 * matching the user ID and today's date string. updateList saves a new row for each listed user
 * who lacks one today.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.framework.util.DateUtil;
import com.garlara.secret.entity.DatingUser;
import com.garlara.secret.entity.DatingUserLock;

import java.util.List;

public class DatingUserLockService extends DBService<DatingUserLock> {

    public DatingUserLockService(Context context) {
        super(context);
    }

    public boolean isUnLocked(String userId) {
        // A row only matches if its saveDate was stored in the same format getTodayStringDate
        // returns, so a row from an earlier day does not count.
        String strWhere = "userId = '" + userId + "' AND saveDate = '" + DateUtil.getTodayStringDate() + "'";
        DatingUserLock user = findBy(strWhere);
        return user != null;
    }

    public void updateList(List<DatingUser> list) {
        if (list != null && list.size() > 0) {
            for (DatingUser datingUser : list) {
                // Checking first keeps a user already unlocked today, or listed twice, from
                // getting a second row.
                if (!isUnLocked(datingUser.getUserId())) {
                    DatingUserLock lock = new DatingUserLock(datingUser.getUserId());
                    save(lock);
                }
            }
        }
    }
}
