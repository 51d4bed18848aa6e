/*
 * Connects the pull-to-refresh gesture on TreasureChestActivity's list to the activity's
 * refreshData. The view that is refreshing is not used.
 */
package com.garlara.secret;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TreasureChestRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final TreasureChestActivity activity;

    TreasureChestRefreshListener(TreasureChestActivity activity){

        this.activity = activity;
    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.refreshData();
    }
}
