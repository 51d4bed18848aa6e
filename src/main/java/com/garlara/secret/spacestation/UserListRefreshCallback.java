/*
 * Replaces the member list with a freshly loaded page once isCorrect accepts it. It then redraws
 * the adapter and advances pageIndex. A rejected result leaves the list and the index unchanged.
 */
package com.garlara.secret.spacestation;

import com.garlara.secret.entity.SpaceUser;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class UserListRefreshCallback implements BaseExcutor.ResultCallback<List<SpaceUser>> {
    final SpaceRemoveActivity activity;

    UserListRefreshCallback(SpaceRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<SpaceUser> result) {
        if (activity.isCorrect(result)) {
            // The list is cleared before the add, so a refresh shows only the new page instead of
            // appending it to the old rows.
            activity.users.clear();
            activity.users.addAll(result);
            activity.adapter.notifyDataSetChanged();
            activity.pageIndex++;
        }
    }
}
