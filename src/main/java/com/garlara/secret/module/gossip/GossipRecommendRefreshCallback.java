/*
 * Handles a pull-down refresh of the recommend list. It passes the response to the fragment's
 * unread counter, replaces the whole gossip list with the first page from the reply, and calls
 * resetSelection. A server error shows its message, and the spinner is stopped when the request
 * completes.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class GossipRecommendRefreshCallback extends HttpCallback {

    final GossipRecommendFragment fragment;

    GossipRecommendRefreshCallback(GossipRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        // The unread count is updated from the same response before the list is rebuilt.
        fragment.updateUnreadCount(response);
        List<Gossip> gossipList = response.parseInfo2List(Gossip.class);
        // The list is cleared first, so a refresh replaces the items instead of adding duplicates.
        fragment.gossips.clear();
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
        // After a re-login the fragment's toastNetworkErrorIfAdded is called.
        fragment.toastNetworkErrorIfAdded();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        fragment.listView.onRefreshComplete();
    }
}
