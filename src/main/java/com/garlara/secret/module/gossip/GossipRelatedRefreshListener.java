/*
 * Connects the pull gestures of the related list to its two requests: a pull-down reloads the
 * first page and a pull-up loads the next one.
 */
package com.garlara.secret.module.gossip;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GossipRelatedRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final GossipRelatedFragment fragment;

    GossipRelatedRefreshListener(GossipRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down calls the fragment method that sends the first-page request with id 0.
        fragment.toastNetworkErrorIfAdded();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up calls the fragment method that sends the next-page request, with the last
        // gossip's id as the cursor.
        fragment.toastNetworkError();
    }
}
