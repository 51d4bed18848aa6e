/*
 * Starts the activity's countdown through the RegisterCaptchaListener as soon as any result
 * arrives, whatever the response holds.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class PresenterDoneCallBack implements BaseExcutor.ResultCallback<ApiResponse> {
    final RegisterCaptchaListener presenter;
    PresenterDoneCallBack(RegisterCaptchaListener presenter){this.presenter=presenter;}
    @Override public void onResult(ApiResponse response){ presenter.activity.startCountdown(); }
}
