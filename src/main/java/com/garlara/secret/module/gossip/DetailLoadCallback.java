/*
 * Routes the reply to a request made from the detail screen. A successful ApiResponse is passed
 * whole to the activity's onCommentPosted, so no parsing happens here. Server errors toast the
 * server's code message and network failures toast a generic error; relogin is left to
 * HttpCallback.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class DetailLoadCallback extends HttpCallback
{
    final GossipDetailActivity activity;

    DetailLoadCallback(GossipDetailActivity gossipdetailactivity)
    {
        activity = gossipdetailactivity;
    }

    @Override
    public void onSuccessResult(ApiResponse apiresponse, String s)
    {
        super.onSuccessResult(apiresponse, s);
        activity.onCommentPosted(apiresponse);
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
