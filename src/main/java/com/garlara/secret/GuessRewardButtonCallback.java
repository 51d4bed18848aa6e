/*
 * Handles the reply to a reward sent from the reward button, toasting a success message only when
 * the code is OK; failures stay silent.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class GuessRewardButtonCallback implements BaseExcutor.ResultCallback<String> {
    final GuessRewardButtonListener listener;

    GuessRewardButtonCallback(GuessRewardButtonListener listener) {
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
