/*
 * Acts only when the share-flag request needs a re-login, by sending the same flag for the same
 * Gossip again; other outcomes use HttpCallback's handling.
 */
package com.garlara.secret.module.gossip.adapter;

import com.garlara.secret.entity.Gossip;
import com.garlara.secret.util.HttpCallback;

/**
 * 描述：流言完成分享标记接口结果
 */
class GossipShareCallback extends HttpCallback {

    final GossipAdapter adapter;
    final Gossip gossip;

    GossipShareCallback(GossipAdapter adapter, Gossip gossip) {
        this.adapter = adapter;
        this.gossip = gossip;
    }

    @Override
    public void onReLogin() {
        super.onReLogin();

        adapter.postShareFlag(gossip);
    }
}
