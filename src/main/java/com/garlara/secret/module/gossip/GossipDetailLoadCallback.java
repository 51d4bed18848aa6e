/*
 * Handles the response to the first load of a gossip detail screen. It fills the activity's
 * gossip, share URL and the hot and full comment lists, then calls init to build the screen. A
 * missing gossip ends the screen with a toast. Re-login repeats the load, errors show toasts, and
 * the progress indicator is dismissed when the request completes.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.entity.GossipComment;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class GossipDetailLoadCallback extends HttpCallback {

    final GossipDetailActivity activity;

    GossipDetailLoadCallback(GossipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        // A reply that arrives after the screen is closing is dropped, so init never runs on a
        // dead activity.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The info section holds the gossip, info2 holds the hot comments and info3 holds all
        // comments.
        Gossip gossip = response.parseInfo(Gossip.class);
        List<GossipComment> hotCommentList = response.parseInfo2List(GossipComment.class);
        List<GossipComment> allCommentList = response.parseInfo3List(GossipComment.class);
        if (gossip != null) {
            activity.gossip = gossip;
            activity.shareUrl = gossip.getShareUrl();
            // Both lists are cleared before they are refilled, so a repeated load replaces the
            // comments instead of stacking them.
            activity.hotComments.clear();
            activity.hotComments.addAll(hotCommentList);
            activity.allComments.clear();
            activity.allComments.addAll(allCommentList);
            // init runs only after every field above is set, because it reads them.
            activity.init();
        } else {
            activity.showToastMessage("无法获取小纸条信息！");
            // Without a gossip the screen has nothing to show, so it is closed after the toast.
            activity.finish();
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The whole load is repeated from the start after a re-login.
        activity.loadGossipById();
    }

    @Override
    public void onServerError(ApiResponse response, String content) {
        super.onServerError(response, content);
        activity.showToastMessage(response.getCodeMsg());
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String failureMessage) {
        super.onFailure(error, statusCode, failureMessage);
        activity.showNetworkErrorToast();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The progress indicator is dismissed here rather than in each outcome handler.
        activity.dismissProgress();
    }
}
