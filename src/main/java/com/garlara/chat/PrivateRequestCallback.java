/*
 * Callback for sendApplyGame's private-chat request. On success it shows a fixed toast; server
 * errors and failures get only the base HttpCallback handling.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class PrivateRequestCallback extends HttpCallback {
    final ShortVideoChatBuilder owner;

    PrivateRequestCallback(ShortVideoChatBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String body) {
        super.onSuccessResult(response, body);
        owner.showToast("私聊请求已发出，待她接受后开始互动");
    }
}
