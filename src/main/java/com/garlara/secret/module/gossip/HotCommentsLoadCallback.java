/*
 * Handles the reply to a request from the hot-comments screen. On success it calls the activity's
 * onCommentPosted without passing the response, so the response body is not read here. Server
 * errors toast the code message and network failures toast a generic error.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class HotCommentsLoadCallback extends HttpCallback
{
    final GossipHotCommentsActivity activity;

    HotCommentsLoadCallback(GossipHotCommentsActivity gossiphotcommentsactivity)
    {
        activity = gossiphotcommentsactivity;
    }

    @Override
    public void onSuccessResult(ApiResponse apiresponse, String s)
    {
        super.onSuccessResult(apiresponse, s);
        activity.onCommentPosted();
    }

    @Override
    public void onServerError(ApiResponse apiresponse, String s)
    {
        super.onServerError(apiresponse, s);
        activity.showToastMessage(apiresponse.getCodeMsg());
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s)
    {
        super.onFailure(throwable, i, s);
        activity.showNetworkErrorToast();
    }
}
