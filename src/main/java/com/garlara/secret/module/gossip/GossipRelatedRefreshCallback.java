/*
 * Handles the first-page reload of the related list. It rebuilds gossips as the null banner
 * placeholder followed by the new items, hands any returned banners to the adapter, and redraws
 * through refreshAdapter. After a re-login the reload is sent again, a server error shows its
 * message, and the spinner is stopped when the request completes.
 */
package com.garlara.secret.module.gossip;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.entity.GossipBanner;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class GossipRelatedRefreshCallback extends HttpCallback {

    final GossipRelatedFragment fragment;

    GossipRelatedRefreshCallback(GossipRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        List<Gossip> gossipList = response.parseInfo2List(Gossip.class);
        // Gossips come from info2 and banners from info3.
        List<GossipBanner> bannerList = response.parseInfo3List(GossipBanner.class);
        fragment.gossips.clear();
        // The null placeholder must be added back before the items, so index 0 stays the banner
        // row and gossips stay one ahead of list positions.
        fragment.gossips.add(null);
        fragment.gossips.addAll(gossipList);
        // When the reply has no banner list, the adapter keeps its previous banners.
        if (bannerList != null) {
            fragment.adapter.setBanners(bannerList);
        }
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
        // toastNetworkErrorIfAdded is the fragment's first-page request, so this repeats the
        // reload.
        fragment.toastNetworkErrorIfAdded();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        fragment.refreshView.onRefreshComplete();
    }
}
