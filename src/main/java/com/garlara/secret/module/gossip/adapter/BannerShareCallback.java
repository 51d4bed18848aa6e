/*
 * Handles the server reply to a banner-share request. A parsed Gossip goes on to the platform
 * share, and a re-login repeats the request with the same arguments. Server errors and network
 * failures are shown to the user through the adapter.
 */
package com.garlara.secret.module.gossip.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.entity.GossipBanner;
import com.garlara.secret.util.HttpCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 描述：横幅分享接口请求
 */
class BannerShareCallback extends HttpCallback {

    final GossipAdapter adapter;
    final SHARE_MEDIA platform;
    final int position;
    final GossipBanner banner;

    /**
     * The int argument is stored in position and passed back unchanged as the platform number to
     * shareGossip or postBannerShare.
     */
    BannerShareCallback(GossipAdapter adapter, SHARE_MEDIA md, int platform, GossipBanner banner) {
        this.adapter = adapter;
        this.platform = md;
        this.position = platform;
        this.banner = banner;
    }

    @Override
    public void onSuccessResult(ApiResponse api, String msg) {
        super.onSuccessResult(api, msg);

        Gossip gossip = api.parseInfo(Gossip.class);

        // When the reply carries no Gossip, the share stops without any message.
        if (gossip != null) {
            adapter.shareGossip(platform, position, gossip, banner);
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();

        adapter.postBannerShare(platform, position, banner);
    }

    @Override
    public void onServerError(ApiResponse api, String err) {
        super.onServerError(api, err);

        adapter.toast(api.getCodeMsg());
    }

    @Override
    public void onFailure(Throwable throwable, int statusCode, String content) {
        super.onFailure(throwable, statusCode, content);

        adapter.internetError();
    }
}
