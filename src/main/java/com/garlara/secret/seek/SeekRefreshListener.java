/*
 * Single-direction refresh listener that reruns searchKeyword with 0 and the activity's current
 * keyword each time the list is pulled.
 */
package com.garlara.secret.seek;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SeekRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SeekSearchActivity activity;

    SeekRefreshListener(SeekSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        activity.searchKeyword(0, activity.keyword);
    }
}
