/*
 * Result handler for a background share request. On an OK response code it shows a success toast
 * and finishes BackgroundShareActivity; any other code does nothing.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class BackgroundShareCallback implements BaseExcutor.ResultCallback<String> {
    final BackgroundShareActivity activity;

    BackgroundShareCallback(BackgroundShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String message) {
        ApiResponse response = new ApiResponse(message);
        if (response.isCodeOk()) {
            activity.showToast("分享成功");
            activity.finish();
        }
    }
}
