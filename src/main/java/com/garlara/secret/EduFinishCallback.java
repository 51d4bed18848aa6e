/*
 * Callback that closes EditEducationInfoActivity as soon as any reply arrives, without reading the
 * response.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class EduFinishCallback implements BaseExcutor.ResultCallback<ApiResponse> {

    final EditEducationInfoActivity activity;

    EduFinishCallback(EditEducationInfoActivity a) {
        activity = a;
    }

    public void onResult(ApiResponse apiResponse) {
        activity.finish();
    }
}
