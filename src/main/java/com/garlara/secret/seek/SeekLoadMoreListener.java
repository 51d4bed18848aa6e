/*
 * Single-direction refresh listener for a list in SeekSearchActivity. Every refresh gesture calls
 * searchMoreUser, which leaves the paging to the activity.
 */
package com.garlara.secret.seek;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SeekLoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SeekSearchActivity activity;

    SeekLoadMoreListener(SeekSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        activity.searchMoreUser();
    }
}
