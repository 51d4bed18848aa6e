/*
 * Receives pull-down and pull-up gestures for the hotspot conversation list and ignores both, so
 * no load starts from here.
 */
package com.garlara.secret.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotspotConversationRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final HotspotConversationFragment fragment;

    HotspotConversationRefreshListener(HotspotConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

}
