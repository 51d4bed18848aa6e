/*
 * Replaces the hot-comments list with a fresh page. The reply is parsed into GossipComment
 * objects, the shared comments list is cleared and refilled, the adapter redraws, and the activity
 * adjusts its refresh mode. A relogin reruns refreshData, and onComplete stops the list's refresh
 * indicator.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GossipComment;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class HotCommentsRefreshCallback extends HttpCallback
{
    final GossipHotCommentsActivity activity;

    HotCommentsRefreshCallback(GossipHotCommentsActivity gossiphotcommentsactivity)
    {
        activity = gossiphotcommentsactivity;
    }

    @Override
    public void onSuccessResult(ApiResponse apiresponse, String s)
    {
        super.onSuccessResult(apiresponse, s);
        List list = apiresponse.parseInfo2List(GossipComment.class);
        // Clearing before adding leaves no stale rows; with an empty reply list the screen shows
        // no comments.
        activity.comments.clear();
        activity.comments.addAll(list);
        activity.commentAdapter.notifyDataSetChanged();
        activity.updateRefreshMode();
    }

    @Override
    public void onReLogin()
    {
        super.onReLogin();
        activity.refreshData();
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
        activity.listView.onRefreshComplete();
    }
}
