/*
 * Closes RegisterActivity when the executor delivers its result. The ApiResponse is not inspected,
 * so any result ends the screen.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class RegisterFinishCallBack implements BaseExcutor.ResultCallback<ApiResponse> {
    final RegisterActivity activity;

    RegisterFinishCallBack(RegisterActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onResult(ApiResponse response) {
        activity.finish();
    }
}
