/*
 * Handles a page of older gossips for the related list. It appends the parsed items and redraws
 * through refreshAdapter. After a re-login the load-more request is sent again, a server error
 * shows its message, and the pull-to-refresh spinner is stopped when the request completes.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class GossipRelatedLoadMoreCallback extends HttpCallback {

    final GossipRelatedFragment fragment;

    GossipRelatedLoadMoreCallback(GossipRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        List<Gossip> gossipList = response.parseInfo2List(Gossip.class);
        // The items are appended after the existing entries, so the null placeholder stays at
        // index 0.
        fragment.gossips.addAll(gossipList);
        // refreshAdapter also clears any pending detail result, because indices may shift.
        fragment.refreshAdapter();
    }

    @Override
    public void onServerError(ApiResponse response, String content) {
        super.onServerError(response, content);
        fragment.showToast(response.getCodeMsg());
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // toastNetworkError is the fragment's load-more request, so this repeats it.
        fragment.toastNetworkError();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        fragment.refreshView.onRefreshComplete();
    }
}
