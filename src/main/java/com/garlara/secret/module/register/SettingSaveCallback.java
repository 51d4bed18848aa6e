/*
 * Confirms a successful settings save with a toast and closes the score screen. Any other response
 * leaves the screen open and shows no message.
 */
package com.garlara.secret.module.register;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class SettingSaveCallback implements BaseExcutor.ResultCallback<String> {

    final ScoreActivity activity;

    SettingSaveCallback(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        ApiResponse apiResponse = new ApiResponse(result);
        // The toast is shown before finish so that it appears while the activity is still valid.
        if (apiResponse.isCodeOk()) {
            activity.showToastMessage("设置成功");
            activity.finish();
        }
    }
}
