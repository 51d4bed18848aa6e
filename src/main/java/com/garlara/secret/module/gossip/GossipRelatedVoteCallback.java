/*
 * Handles the server reply to a like or dislike on a gossip in the related list. Nothing is
 * changed locally until the server confirms the vote. On success, the Gossip's flags and counters
 * are updated in place and the adapter is redrawn. After a re-login voteGossip is called again,
 * and failures show toasts.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.util.HttpCallback;

class GossipRelatedVoteCallback extends HttpCallback {

    final GossipRelatedFragment fragment;
    /**
     * 0 means a like; any other value means a dislike.
     */
    final int voteType;
    /**
     * The value voteGossip computed: 1 to add the like or dislike, 0 to withdraw it.
     */
    final int supportState;
    final Gossip gossip;
    final int position;

    GossipRelatedVoteCallback(GossipRelatedFragment fragment, int voteType, int supportState, Gossip gossip, int position) {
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
            // Adding a like also clears an active dislike. For example, likeNum 2 with dislikeNum
            // 1 and an active dislike becomes likeNum 3 and dislikeNum 0.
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
        // One redraw covers both branches, since the Gossip object inside gossips was changed in
        // place.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // voteGossip reads the gossip's current flags again to decide the new state.
        fragment.voteGossip(gossip, position, voteType);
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
