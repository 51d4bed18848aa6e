/*
 * Connects the two pull gestures of the hot-comments list to the activity. Pulling down calls
 * refreshData and pulling up calls loadMore; the pulled view itself is not used.
 */
package com.garlara.secret.module.gossip;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotCommentsPullListener
    implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>
{
    final GossipHotCommentsActivity activity;

    HotCommentsPullListener(GossipHotCommentsActivity gossiphotcommentsactivity)
    {
        activity = gossiphotcommentsactivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        activity.refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        activity.loadMore();
    }
}
