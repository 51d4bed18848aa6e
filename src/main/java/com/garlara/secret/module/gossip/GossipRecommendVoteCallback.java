/*
 * Handles the server reply to a like or dislike on a gossip in the recommend list. Nothing is
 * changed locally until the server confirms the vote. On success, the Gossip's flags and counters
 * are updated in place and the whole adapter is redrawn. After a re-login the vote is sent again
 * through the fragment, and failures show toasts.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.util.HttpCallback;

class GossipRecommendVoteCallback extends HttpCallback {

    final GossipRecommendFragment fragment;
    /**
     * 0 means a like; any other value means a dislike.
     */
    final int voteType;
    /**
     * 1 when the vote adds the like or dislike, 0 when it withdraws it.
     */
    final int supportState;
    final Gossip gossip;
    final int position;

    GossipRecommendVoteCallback(GossipRecommendFragment fragment, int voteType, int supportState, Gossip gossip, int position) {
        this.fragment = fragment;
        this.voteType = voteType;
        this.supportState = supportState;
        this.gossip = gossip;
        this.position = position;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        if (voteType == 0) {
            // Adding a like also clears an active dislike. For example, likeNum 7 with dislikeNum
            // 3 and an active dislike becomes likeNum 8 and dislikeNum 2.
            if (supportState == 1) {
                gossip.setLike(1);
                gossip.setLikeNum(gossip.getLikeNum() + 1);
                if (gossip.getDislike() == 1) {
                    gossip.setDislike(0);
                    gossip.setDislikeNum(gossip.getDislikeNum() - 1);
                }
            } else {
                gossip.setLike(0);
                gossip.setLikeNum(gossip.getLikeNum() - 1);
            }
        } else {
            // Withdrawing a dislike only lowers the dislike counter. Adding one mirrors the like
            // case and drops an active like.
            if (supportState == 0) {
                gossip.setDislike(0);
                gossip.setDislikeNum(gossip.getDislikeNum() - 1);
            } else {
                gossip.setDislike(1);
                gossip.setDislikeNum(gossip.getDislikeNum() + 1);
                if (gossip.getLike() == 1) {
                    gossip.setLike(0);
                    gossip.setLikeNum(gossip.getLikeNum() - 1);
                }
            }
        }
        // One redraw covers both branches, since the Gossip was changed in place inside the
        // adapter's data.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The vote is sent again through the fragment with the same gossip, position and type.
        fragment.likeGossip(gossip, position, voteType);
    }

    @Override
    public void onServerError(ApiResponse response, String content) {
        super.onServerError(response, content);
        fragment.showToast(response.getCodeMsg());
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String failureMessage) {
        super.onFailure(error, statusCode, failureMessage);
        fragment.showNetworkOrServerError();
    }
}
