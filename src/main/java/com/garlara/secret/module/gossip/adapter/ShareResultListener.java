/*
 * Receives the platform's share result for one Gossip, stops listening, and reports the result to
 * the server through the adapter.
 */
package com.garlara.secret.module.gossip.adapter;

import com.garlara.secret.entity.Gossip;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 描述：流言分享
 */
class ShareResultListener implements SocializeListeners.SnsPostListener {

    final GossipAdapter adapter;
    final Gossip gossip;
    /**
     * Holds the platform number given by shareGossip, not a row position; logShare sends it as the
     * platform.
     */
    final int position;

    ShareResultListener(GossipAdapter adapter, Gossip article, int position) {
        this.adapter = adapter;
        this.gossip = article;
        this.position = position;
    }

    @Override
    public void onStart() {
        //do nothing
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
        // Removed from the share service before the result is handled, so it does not stay
        // registered after this result.
        adapter.shareHelper.getShareService().unregisterListener(this);

        if (status != 200) {
            adapter.postShareFlag(gossip);
        } else {
            adapter.logShare(position, gossip);
        }
    }
}
