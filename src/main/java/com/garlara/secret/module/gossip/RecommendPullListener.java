/*
 * Answers both pull gestures on the recommend list with a network-error toast and sends no
 * request: pulling down goes through toastNetworkErrorIfAdded and pulling up through
 * toastNetworkError.
 */
package com.garlara.secret.module.gossip;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecommendPullListener
    implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>
{
    final GossipRecommendFragment fragment;

    RecommendPullListener(GossipRecommendFragment gossiprecommendfragment)
    {
        fragment = gossiprecommendfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        fragment.toastNetworkErrorIfAdded();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        fragment.toastNetworkError();
    }
}
