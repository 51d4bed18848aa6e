/*
 * Appends the next page of hot comments. The reply is parsed into GossipComment objects and added
 * to the end of the activity's shared comments list, the adapter is told to redraw, and the
 * activity then adjusts its pull-to-refresh mode. A relogin repeats loadMore, and onComplete ends
 * the list's refresh indicator.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GossipComment;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class HotCommentsLoadMoreCallback extends HttpCallback
{
    final GossipHotCommentsActivity activity;

    HotCommentsLoadMoreCallback(GossipHotCommentsActivity gossiphotcommentsactivity)
    {
        activity = gossiphotcommentsactivity;
    }

    @Override
    public void onSuccessResult(ApiResponse apiresponse, String s)
    {
        super.onSuccessResult(apiresponse, s);
        List list = apiresponse.parseInfo2List(GossipComment.class);
        // Appending keeps the earlier pages, whereas the refresh callback clears the list first.
        activity.comments.addAll(list);
        activity.commentAdapter.notifyDataSetChanged();
        activity.updateRefreshMode();
    }

    @Override
    public void onReLogin()
    {
        super.onReLogin();
        activity.loadMore();
    }

    @Override
    public void onServerError(ApiResponse apiresponse, String s)
    {
        super.onServerError(apiresponse, s);
        activity.showToastMessage(apiresponse.getCodeMsg());
    }

    @Override
    public void onComplete()
    {
        super.onComplete();
        // Stops the pull-to-refresh indicator that the pull-up gesture started.
        activity.listView.onRefreshComplete();
    }
}
