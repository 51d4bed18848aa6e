/*
 * Pull handlers for InterestActivity's grid. A pull down loads page 1, and a pull up loads
 * pageIndex, which InterestSearchCallBack raises after each non-empty page.
 */
package com.garlara.secret.seek;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InterestRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final InterestActivity activity;

    InterestRefreshListener(InterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<GridView> refreshView) {
        activity.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<GridView> refreshView) {
        // pageIndex is passed as is, without adding one.
        activity.loadPage(activity.pageIndex);
    }
}
