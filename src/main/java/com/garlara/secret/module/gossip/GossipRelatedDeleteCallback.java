/*
 * Handles the server reply to deleting a gossip from the related list. On success it shows a
 * toast, removes the entry at the position captured when the request was sent, and redraws the
 * list. After a re-login the delete is sent again, a server error shows its message, and a network
 * failure shows the fragment's error toast.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.util.HttpCallback;

class GossipRelatedDeleteCallback extends HttpCallback {

    final GossipRelatedFragment fragment;
    final int position;
    final Gossip gossip;

    GossipRelatedDeleteCallback(GossipRelatedFragment fragment, int position, Gossip gossip) {
        this.fragment = fragment;
        this.position = position;
        this.gossip = gossip;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        fragment.showToast("删除成功");
        // Removal uses the stored index, not a lookup of the gossip, so it relies on the list
        // order being unchanged since the request was sent.
        fragment.gossips.remove(position);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onServerError(ApiResponse response, String content) {
        super.onServerError(response, content);
        fragment.showToast(response.getCodeMsg());
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The same delete is sent again after a re-login.
        fragment.deleteGossip(position, gossip);
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String failureMessage) {
        super.onFailure(error, statusCode, failureMessage);
        fragment.showNetworkOrServerError();
    }
}
