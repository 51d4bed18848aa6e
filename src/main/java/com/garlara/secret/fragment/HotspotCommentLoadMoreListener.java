/*
 * Handles pull-up on the hotspot comment list by comparing the known page total with the page
 * counter; pull-down does nothing.
 */
package com.garlara.secret.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotspotCommentLoadMoreListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final HotspotCommentFragment fragment;

    HotspotCommentLoadMoreListener(HotspotCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With currentPage 5 and startPage 3 the counter becomes 4; at 5 against 5 the
        // no-more-data toast shows instead.
        if (fragment.currentPage > fragment.startPage) {
            fragment.startPage++;
            fragment.toastNetworkErrorIfAdded();
        } else {
            fragment.showToastWithContext(fragment.context, "没有更多数据了");
            // The fragment's handler receives message 0 after 20 ms; nothing else in this branch
            // ends the pull.
            fragment.handler.sendEmptyMessageDelayed(0, 20);
        }
    }

}
