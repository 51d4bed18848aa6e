/*
 * Handles the reply to a report request on the hot-comments screen with toasts only: a fixed
 * message on success, the server's code message on a server error, and the activity's
 * network-error toast on failure. No list data or activity state is changed.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class HotCommentReportCallback extends HttpCallback
{
    final GossipHotCommentsActivity activity;

    HotCommentReportCallback(GossipHotCommentsActivity gossiphotcommentsactivity)
    {
        activity = gossiphotcommentsactivity;
    }

    @Override
    public void onSuccessResult(ApiResponse apiresponse, String s)
    {
        super.onSuccessResult(apiresponse, s);
        activity.showToastMessage("\u4E3E\u62A5\u6210\u529F");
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
