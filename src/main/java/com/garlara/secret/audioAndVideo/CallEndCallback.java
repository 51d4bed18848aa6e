/*
 * Handles a server reply for AVchatActivity. It shows the server's message on an error code, and
 * in every case posts message 0 to the activity handler, so the next step happens whether or not
 * the request succeeded.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class CallEndCallback implements BaseExcutor.ResultCallback<String> {
    final AVchatActivity activity;

    CallEndCallback(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        ApiResponse response = new ApiResponse(s);

        if (!response.isCodeOk()) {
            activity.showToast(response.getCodeMsg());
        }
        activity.handler.sendEmptyMessage(0);

    }
}
