/*
 * Handles a page of older comments requested by a pull-up on the gossip detail screen. It
 * refreshes the share URL and the gossip's dislike, like and comment counters from the reply,
 * appends the new comments, and updates the all-comments section. Re-login repeats the load, a
 * server error shows its message, and the pull-to-refresh spinner is stopped when the request
 * completes.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GossipComment;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class GossipDetailLoadMoreCallback extends HttpCallback {

    final GossipDetailActivity activity;

    GossipDetailLoadMoreCallback(GossipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        activity.shareUrl = response.getString("shareUrl", response.getInfo());
        // Each counter passes the gossip's current value as the fallback, so a reply without the
        // key leaves the counter unchanged.
        int dislikeNum = response.getInt("dislikeNum", response.getInfo(), activity.gossip.getDislikeNum());
        int likeNum = response.getInt("likeNum", response.getInfo(), activity.gossip.getLikeNum());
        int commentNum = response.getInt("commentNum", response.getInfo(), activity.gossip.getCommentNum());
        activity.gossip.setDislikeNum(dislikeNum);
        activity.gossip.setLikeNum(likeNum);
        activity.gossip.setCommentNum(commentNum);
        List<GossipComment> commentList = response.parseInfo2List(GossipComment.class);
        // The new comments are appended, not swapped in, because this is a further page of the
        // existing list.
        activity.allComments.addAll(commentList);
        activity.refreshAllCommentsVisibility();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The same page is requested again after a re-login.
        activity.loadMore();
    }

    @Override
    public void onServerError(ApiResponse response, String content) {
        super.onServerError(response, content);
        activity.showToastMessage(response.getCodeMsg());
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The pull-to-refresh spinner is stopped here, whatever the outcome.
        activity.refreshView.onRefreshComplete();
    }
}
