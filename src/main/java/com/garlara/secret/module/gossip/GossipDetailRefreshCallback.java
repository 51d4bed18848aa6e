/*
 * Handles a pull-down refresh of the gossip detail screen. It updates the share URL and the
 * comment counter, redraws the comment count text, replaces the hot and full comment lists, and
 * then lets both comment sections recompute their visibility. Re-login repeats the refresh, a
 * server error shows its message, and the spinner is stopped when the request completes.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GossipComment;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class GossipDetailRefreshCallback extends HttpCallback {

    final GossipDetailActivity activity;

    GossipDetailRefreshCallback(GossipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        String shareUrl = response.getString("shareUrl", response.getInfo());
        // The current count is passed as the fallback when the reply lacks commentNum.
        int commentNum = response.getInt("commentNum", response.getInfo(), activity.gossip.getCommentNum());
        activity.gossip.setCommentNum(commentNum);
        activity.shareUrl = shareUrl;
        // The count text is redrawn from the gossip after the counter is updated, so the new
        // number is shown.
        activity.allCommentsNumText.setText(activity.gossip.getCommentString());
        List<GossipComment> hotCommentList = response.parseInfo2List(GossipComment.class);
        List<GossipComment> allCommentList = response.parseInfo3List(GossipComment.class);
        // Both lists are replaced, not appended, because a refresh starts again from the first
        // page.
        activity.hotComments.clear();
        activity.hotComments.addAll(hotCommentList);
        activity.allComments.clear();
        activity.allComments.addAll(allCommentList);
        // Visibility is refreshed only after both lists are filled, since each section depends on
        // its own list's contents.
        activity.refreshHotCommentsVisibility();
        activity.refreshAllCommentsVisibility();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The whole refresh is repeated after a re-login.
        activity.refreshData();
    }

    @Override
    public void onServerError(ApiResponse response, String content) {
        super.onServerError(response, content);
        activity.showToastMessage(response.getCodeMsg());
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.refreshView.onRefreshComplete();
    }


}
