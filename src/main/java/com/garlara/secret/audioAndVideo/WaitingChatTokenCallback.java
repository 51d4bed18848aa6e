/*
 * Handles the reply to the activity's token request. When the code is OK and a token is present in
 * the info part, it becomes the activity's channel token. The raw reply is then always passed to
 * the optional callback. It is bound to the activity as an inner UCallBack of IlunActivity.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.AppLogger;

class WaitingChatTokenCallback extends IlunActivity.UCallBack {
    final WaitingChatActivity activity;
    final BaseExcutor.ResultCallback callback;

    WaitingChatTokenCallback(WaitingChatActivity activity, boolean refreshToken, BaseExcutor.ResultCallback callback) {
        activity.super(refreshToken);
        this.activity = activity;

        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((String) o);
    }

    @Override
    public void handleSuccess(String data) {
        super.handleSuccess(data);
        ApiResponse relt = new ApiResponse(data);
        if (relt.isCodeOk()) {
            String token = relt.getJsonString("token", relt.getInfo());
            // A null token leaves the previous channel token in place.
            if (token != null) {
                activity.channelToken = token;
            }
            AppLogger.log(activity.tag, "getToken - onSuccess");
        }
        // Runs for both OK and failed replies, so the callback has to check the code itself.
        if (callback != null) {
            callback.onResult(data);
        }
    }
}
