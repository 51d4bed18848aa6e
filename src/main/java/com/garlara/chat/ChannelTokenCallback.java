/*
 * Receives the side panel's token. It stores the response's token field on the panel and, if the
 * token is not null, joins the AV channel named at construction.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class ChannelTokenCallback extends AjaxCallBack {
    final ChatSidePanel owner;
    final String channel;

    ChannelTokenCallback(ChatSidePanel owner, String channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void onSuccess(Object o) {
        handleToken((String) o);
    }

    public void handleToken(String t) {
        super.onSuccess(t);
        ApiResponse response = new ApiResponse(t);
        // The field is overwritten even when getString yields null, which replaces any earlier
        // token and skips the join.
        owner.token = response.getString("token", response.getInfo());
        if (owner.token != null) {
            owner.joinAvChannel(channel);
        }
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String msg) {
        super.onFailure(t, strMsg, msg);
    }
}
