/*
 * Handles the reply to an invitation request for AVchatActivity. On a success code it shows a sent
 * toast and calls onInviteSent; otherwise it shows the server's message and calls nothing else on
 * the activity.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class InviteCallback implements BaseExcutor.ResultCallback<String> {
    final AVchatActivity activity;

    InviteCallback(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        ApiResponse response = new ApiResponse(s);

        if (response.isCodeOk()) {
            activity.showToast("已发送邀请");
            activity.onInviteSent();
        } else {
            activity.showToast(response.getCodeMsg());

        }
    }
}
