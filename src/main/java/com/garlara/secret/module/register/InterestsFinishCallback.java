/*
 * Closes the interests screen whenever the result arrives, because onResult never inspects the
 * response it is given.
 */
package com.garlara.secret.module.register;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class InterestsFinishCallback implements BaseExcutor.ResultCallback<ApiResponse> {

    final UserInterestsActivity activity;

    InterestsFinishCallback(UserInterestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse result) {
        activity.finish();
    }
}
