/*
 * Completes a publish from the edit screen. On success it toasts and closes the activity, a
 * relogin calls publish again, and server or network errors only toast. onComplete dismisses the
 * progress display.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class PublishCallback extends HttpCallback
{
    final GossipEditActivity activity;

    PublishCallback(GossipEditActivity gossipeditactivity)
    {
        activity = gossipeditactivity;
    }

    @Override
    public void onSuccessResult(ApiResponse apiresponse, String s)
    {
        super.onSuccessResult(apiresponse, s);
        activity.showToastMessage("\u53D1\u5E03\u6210\u529F");
        activity.finish();
    }

    @Override
    public void onReLogin()
    {
        super.onReLogin();
        activity.publish();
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

    @Override
    public void onComplete()
    {
        super.onComplete();
        // Dismissed here rather than in each outcome method, so the progress display is cleared in
        // one place.
        activity.dismissProgress();
    }
}
