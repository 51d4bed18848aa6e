/*
 * Binds the mask grid's two pull gestures to the activity's paging methods; neither handler reads
 * the refreshView argument.
 */
package com.garlara.secret;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down loads the first page; pull up loads the next page.
 */
class MaskStoreMorePullListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final MaskStoreMoreActivity activity;

    MaskStoreMorePullListener(MaskStoreMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.loadNextPage();
    }
}
