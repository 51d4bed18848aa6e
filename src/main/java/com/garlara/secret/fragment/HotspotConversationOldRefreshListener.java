/*
 * Listens for pull gestures on the older conversation list; both the pull-down and pull-up
 * handlers are empty, so a pull starts no load from here.
 */
package com.garlara.secret.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotspotConversationOldRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final HotspotConversationFragmentOld fragment;

    HotspotConversationOldRefreshListener(HotspotConversationFragmentOld fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

}
