/*
 * Pull-to-refresh listener for the schoolmate list that calls owner.loadRecommend each time a
 * refresh is pulled.
 */
package com.garlara.secret.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyScPairRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyScPairFragment owner;

    MyScPairRefreshListener(MyScPairFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadRecommend();
    }
}
