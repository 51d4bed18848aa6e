/*
 * Receives the token requested by ShortVideoChatBuilder's fetchToken. It stores the token from the
 * response info on the builder and, if it is not null, joins the channel named at construction.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class TokenRequestCallback extends AjaxCallBack {
    final ShortVideoChatBuilder owner;
    final String channelName;

    TokenRequestCallback(ShortVideoChatBuilder owner, String channelName) {
        this.owner = owner;
        this.channelName = channelName;
    }

    @Override
    public void onSuccess(Object o) {
        handleToken((String) o);
    }

    public void handleToken(String t) {
        super.onSuccess(t);
        ApiResponse response = new ApiResponse(t);
        // A null result is stored too. The join is skipped, and the next acceptRequest fetches the
        // token again.
        owner.token = response.getString("token", response.getInfo());
        if (owner.token != null) {
            owner.joinChannel(channelName);
        }
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String msg) {
        super.onFailure(t, strMsg, msg);
    }
}
