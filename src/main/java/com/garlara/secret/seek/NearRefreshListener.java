/*
 * Pull handlers for NearFragment's grid. A pull down resets startPage to 1 and clears users before
 * loading page 1. A pull up loads startPage itself, which NearSearchCallBack advances after every
 * non-empty page.
 */
package com.garlara.secret.seek;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NearRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final NearFragment fragment;

    NearRefreshListener(NearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<GridView> refreshView) {
        fragment.startPage = 1;
        fragment.users.clear();
        fragment.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<GridView> refreshView) {
        final int nextPage;
        // No +1 here, because startPage is already one ahead after each loaded page. Example:
        // after page 1 succeeds it is 2.
        nextPage = fragment.startPage;
        fragment.loadPage(nextPage);
    }
}
