/*
 * Loads further pages of FacesMoneyMyActivity's list on pull-up until totalPage is reached;
 * pull-down does nothing.
 */
package com.garlara.secret;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FacesMoneyMyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FacesMoneyMyActivity activity;

    FacesMoneyMyRefreshListener(FacesMoneyMyActivity facesMoneyMyActivity) {
        activity = facesMoneyMyActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        // Example: with totalPage 3 and pageIndex 2, pageIndex becomes 3 and page 3 is fetched; at
        // pageIndex 3 no request is made.
        if (activity.totalPage > activity.pageIndex) {
            activity.pageIndex++;
            activity.refreshData();
            return;
        }
        // With no pages left, the refresh is ended through the handler after 20 ms rather than
        // directly, and a toast says there is nothing more.
        activity.handler.sendEmptyMessageDelayed(0, 20l);
        activity.showToast("没有更多相关信息了！");
    }
}
