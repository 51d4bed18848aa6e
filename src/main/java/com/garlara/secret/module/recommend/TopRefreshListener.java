/*
 * Turns a pull-down on the list into a fresh search from page 0, using lastKeyword, the category
 * most recently tapped through CategoryItemClickListener.
 */
package com.garlara.secret.module.recommend;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SeekSearchPresenter owner;

    TopRefreshListener(SeekSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.searchByCategory(0, owner.lastKeyword);
    }
}
