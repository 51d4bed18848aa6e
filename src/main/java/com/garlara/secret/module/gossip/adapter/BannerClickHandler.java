/*
 * Turns a tap on a banner page into the share menu for that banner, looking the banner up in the
 * adapter's banners list by the tapped index.
 */
package com.garlara.secret.module.gossip.adapter;

import com.garlara.secret.entity.GossipBanner;
import com.garlara.secret.module.gossip.view.GossipCollapseLayout;

/**
 * 描述：横幅点击事件
 */
class BannerClickHandler implements GossipCollapseLayout.OnBannerClickListener {

    final GossipAdapter adapter;

    BannerClickHandler(GossipAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBannerClick(int position) {
        adapter.shareBannerMenu(adapter.banners.get(position));
    }
}
