/*
 * Pull-to-refresh listener for the profile list; each pull calls fetchDiaries, and the refresh
 * indicator stays active until onRefreshComplete is called elsewhere.
 */
package com.garlara.secret.module.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProfileRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UserProfileActivity activity;

    ProfileRefreshListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.fetchDiaries();
    }
}
