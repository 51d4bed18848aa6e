/*
 * Handles the reply to the side panel's cancel request. It parses the string body as an
 * ApiResponse, shows the response's code message unless the code is 3001, and always logs.
 */
package com.garlara.chat;

import android.util.Log;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class CancelCallback extends AjaxCallBack {
    final ChatSidePanel owner;

    CancelCallback(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        handleCancelResponse((String) o);
    }

    public void handleCancelResponse(String t) {
        super.onSuccess(t);
        ApiResponse response = new ApiResponse(t);
        if (response.getCode() != 3001) {
            owner.showMessage(response.getCodeMsg());
        }
        Log.d(ChatSidePanel.TAG, "请求取消视频成功");
    }
}
