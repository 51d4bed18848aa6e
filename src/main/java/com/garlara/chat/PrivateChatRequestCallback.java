/*
 * After the base success handling, shows a toast saying the private chat request was sent and
 * interaction starts once she accepts.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class PrivateChatRequestCallback extends HttpCallback {
    final ChatSidePanel owner;

    PrivateChatRequestCallback(ChatSidePanel chatPanel) {
        this.owner = chatPanel;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String t) {
        super.onSuccessResult(response, t);
        owner.showToast("私聊请求已发出，待她接受后开始互动");
    }
}
