package com.garlara.secret.module.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull-to-refresh on the profile list fetches the diaries again.
 */
class ProfileRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UserProfileActivity activity;

    ProfileRefreshListener(UserProfileActivity paramUserProfileActivity) {
        this.activity = paramUserProfileActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
        this.activity.fetchDiaries();
    }
}
