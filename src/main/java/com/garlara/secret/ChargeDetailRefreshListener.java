/*
 * Pull-to-refresh listener for the charge-detail list. Pulling down does nothing; pulling up
 * requests the page at the activity's current pageIndex with PAGE_SIZE rows and hands the reply to
 * ChargeLogLoadMoreCallback.
 */
package com.garlara.secret;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChargeDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final FaceCoinChargeDetailActivity activity;

    ChargeDetailRefreshListener(FaceCoinChargeDetailActivity i) {
        activity = i;
    }

    /**
     * Left empty, because only pull-up loads data here.
     */
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.dataExecutor.loadExchangeLogs(activity.pageIndex, activity.PAGE_SIZE, new ChargeLogLoadMoreCallback(this));
    }
}
