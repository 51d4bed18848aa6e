/*
 * Receives the platform picked on the share board for one banner and starts the banner-share
 * request, passing the chosen platform and its number through as given.
 */
package com.garlara.secret.module.gossip.adapter;

import com.garlara.secret.entity.GossipBanner;
import com.garlara.secret.extra.ShareBoardDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 描述：横幅分享
 */
class BannerShareHandler implements ShareBoardDialog.ShareCallback {

    final GossipAdapter adapter;
    final GossipBanner banner;

    BannerShareHandler(GossipAdapter adapter, GossipBanner banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onShare(SHARE_MEDIA md, int platform) {
        adapter.postBannerShare(md, platform, banner);
    }
}
