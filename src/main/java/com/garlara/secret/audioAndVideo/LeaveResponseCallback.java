/*
 * Handles the server reply to a leave request: a non-OK reply shows the server's message, and
 * either way handler message 0 is posted at once rather than after a delay.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class LeaveResponseCallback implements BaseExcutor.ResultCallback<String> {
    final AudioChatActivity activity;

    LeaveResponseCallback(AudioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String returnStr) {
        ApiResponse apiResponse = new ApiResponse(returnStr);
        if (!apiResponse.isCodeOk()) {
            activity.showToast(apiResponse.getCodeMsg());
        }
        activity.handler.sendEmptyMessage(0);
    }
}
