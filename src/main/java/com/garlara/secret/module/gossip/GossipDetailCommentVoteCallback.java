/*
 * Handles the server reply to a like or dislike on a single comment in the gossip detail screen.
 * Nothing is changed locally until the server confirms the vote. On success, the GossipComment's
 * flags and counters are updated in place and the activity is asked to redraw the row. After a
 * re-login the vote is sent again through the activity, and a network failure shows the activity's
 * error toast.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GossipComment;
import com.garlara.secret.util.HttpCallback;

class GossipDetailCommentVoteCallback extends HttpCallback {

    final GossipDetailActivity activity;
    /**
     * 0 means a like; any other value means a dislike.
     */
    final int voteType;
    /**
     * 1 when the vote adds the like or dislike, 0 when it withdraws it.
     */
    final int supportState;
    final GossipComment comment;
    final int position;
    /**
     * Kept only so the same vote can be sent again after a re-login.
     */
    final int sectionIndex;

    GossipDetailCommentVoteCallback(GossipDetailActivity activity, int voteType, int supportState, GossipComment comment, int position, int sectionIndex) {
        this.activity = activity;
        this.voteType = voteType;
        this.supportState = supportState;
        this.comment = comment;
        this.position = position;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        if (voteType == 0) {
            // Adding a like also clears an active dislike, so the two never stay set together. For
            // example, likeNum 4 with dislikeNum 2 and an active dislike becomes likeNum 5 and
            // dislikeNum 1.
            if (supportState == 1) {
                comment.setLike(1);
                comment.setLikeNum(comment.getLikeNum() + 1);
                if (comment.getDislike() == 1) {
                    comment.setDislike(0);
                    comment.setDislikeNum(comment.getDislikeNum() - 1);
                }
            } else {
                comment.setLike(0);
                comment.setLikeNum(comment.getLikeNum() - 1);
            }
            // In the like branch the row is redrawn in every case.
            activity.notifyCommentAdapter(position);
        } else {
            // Withdrawing a dislike only lowers the dislike counter. Adding one mirrors the like
            // case and drops an active like.
            if (supportState == 0) {
                comment.setDislike(0);
                comment.setDislikeNum(comment.getDislikeNum() - 1);
            } else {
                comment.setDislike(1);
                comment.setDislikeNum(comment.getDislikeNum() + 1);
                if (comment.getLike() == 1) {
                    comment.setLike(0);
                    comment.setLikeNum(comment.getLikeNum() - 1);
                    // In the dislike branch the row is redrawn only when an active like was
                    // cleared.
                    activity.notifyCommentAdapter(position);
                }
            }
            // This toast is shown after either adding or removing a dislike.
            activity.showToastMessage("踩评论成功!");
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The vote is sent again through the activity with the same section, type and position it
        // was made with.
        activity.supportComment(sectionIndex, voteType, position);
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String failureMessage) {
        super.onFailure(error, statusCode, failureMessage);
        activity.showNetworkErrorToast();
    }
}
