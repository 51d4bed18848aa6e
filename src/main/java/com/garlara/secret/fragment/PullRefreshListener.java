/*
 * Pull-to-refresh listener for the friends list that starts no load: a pull down calls
 * toastNetworkErrorIfAdded and a pull up calls toastNetworkError on the fragment.
 */
package com.garlara.secret.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ChatFriendsFragment fragment;

    PullRefreshListener(ChatFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.toastNetworkErrorIfAdded();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.toastNetworkError();
    }
}
