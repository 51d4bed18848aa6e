/*
 * Reacts to the reply to a delete request made from the detail screen. On success it toasts,
 * records result type 2 on the activity and leaves the page; server and network errors only toast.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class DeleteDetailCallback extends HttpCallback
{
    final GossipDetailActivity activity;

    DeleteDetailCallback(GossipDetailActivity gossipdetailactivity)
    {
        activity = gossipdetailactivity;
    }

    @Override
    public void onSuccessResult(ApiResponse apiresponse, String s)
    {
        super.onSuccessResult(apiresponse, s);
        activity.showToastMessage("\u5220\u9664\u6210\u529F");
        // Set before exitPage is called, so the value is in place when the page is left;
        // LikeDetailCallback stores 1 in the same field.
        activity.resultType = 2;
        activity.exitPage();
    }

    @Override
    public void onServerError(ApiResponse apiresponse, String s)
    {
        super.onServerError(apiresponse, s);
        activity.showToastMessage(apiresponse.getCodeMsg());
    }

    @Override
    public void onReLogin()
    {
        super.onReLogin();
        activity.reportShare();
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s)
    {
        super.onFailure(throwable, i, s);
        activity.showNetworkErrorToast();
    }
}
