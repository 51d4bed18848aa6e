/*
 * Handles a page of older items requested by a pull-up on the recommend list. It appends the
 * parsed gossips to the fragment's list and calls resetSelection. A server error shows its
 * message, and the pull-to-refresh spinner is stopped when the request completes.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class GossipRecommendLoadMoreCallback extends HttpCallback {

    final GossipRecommendFragment fragment;

    GossipRecommendLoadMoreCallback(GossipRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        List<Gossip> gossipList = response.parseInfo2List(Gossip.class);
        // The items are appended, because this is a further page of the list already shown.
        fragment.gossips.addAll(gossipList);
        fragment.resetSelection();
    }

    @Override
    public void onServerError(ApiResponse response, String content) {
        super.onServerError(response, content);
        fragment.showToast(response.getCodeMsg());
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // After a re-login the fragment's toastNetworkError is called.
        fragment.toastNetworkError();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The spinner is stopped here, whatever the outcome.
        fragment.listView.onRefreshComplete();
    }
}
