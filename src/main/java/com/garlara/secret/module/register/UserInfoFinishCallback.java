/*
 * Closes the user-info screen when the result arrives, because onResult never reads the response.
 */
package com.garlara.secret.module.register;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class UserInfoFinishCallback implements BaseExcutor.ResultCallback<ApiResponse> {

    final SetUserInfoActivity activity;

    UserInfoFinishCallback(SetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse result) {
        activity.finish();
    }
}
