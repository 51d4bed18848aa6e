/*
 * Handles the reply to a reward sent through GuessRewardClickListener, toasting a success message
 * only when the code is OK and staying silent otherwise.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

/**
 * 打赏回调
 */
class GuessRewardCallback implements BaseExcutor.ResultCallback<String> {
    final GuessRewardClickListener listener;

    GuessRewardCallback(GuessRewardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            listener.activity.showToast("打赏成功");
        }
    }
}
