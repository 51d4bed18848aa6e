/*
 * Lets a pull at the bottom of a pull-to-refresh list ask the presenter for the next page of users
 * through loadMoreUsers; it keeps no state of its own.
 */
package com.garlara.secret.module.recommend;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BottomRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SeekSearchPresenter owner;

    BottomRefreshListener(SeekSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadMoreUsers();
    }
}
