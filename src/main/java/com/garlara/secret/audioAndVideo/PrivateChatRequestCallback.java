/*
 * On a successful reply, lets the base HttpCallback process it first and then shows a fixed toast
 * through the activity.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class PrivateChatRequestCallback extends HttpCallback {
    final WaitingChatActivity activity;

    PrivateChatRequestCallback(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse result, String response) {
        super.onSuccessResult(result, response);
        // 私聊发出提示
        activity.showToastMessage("\u79c1\u804a\u8bf7\u6c42\u5df2\u53d1\u51fa\uff0c\u5f85\u5979\u63a5\u53d7\u540e\u5f00\u59cb\u4e92\u52a8");
    }

}
