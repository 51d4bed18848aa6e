/*
 * Handles the server reply to a hangup request: only a non-OK reply produces feedback, a toast
 * with the server's message, and success does nothing.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class HangupResponseCallback implements BaseExcutor.ResultCallback<String> {
    final AudioChatActivity activity;

    HangupResponseCallback(AudioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String returnStr) {
        ApiResponse apiResponse = new ApiResponse(returnStr);
        if (!apiResponse.isCodeOk()) {
            activity.showToast(apiResponse.getCodeMsg());
        }
    }
}
