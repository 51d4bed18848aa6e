/*
 * Handles the response to a registration info step. On success it shows the registration-success
 * screen through RegistrationHelper, then passes the response on. On re-login it reruns
 * saveInfoStep with the same activity, params and listener.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

final class ProfileReloadHandler extends HttpHandler {
    final Activity activity;
    final BaseExcutor.ResultCallback listener;
    final RequestParams params;

    ProfileReloadHandler(Activity activity, BaseExcutor.ResultCallback listener, RequestParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String error) {
        super.onSuccessResult(response, error);
        RegistrationHelper.showRegisterSuccess(activity);
        if (listener != null)
            listener.onResult(response);
    }

    @Override
    public void onReLogin(){
        super.onReLogin();
        // The kept params let the retry send exactly the request that was made before.
        RegistrationHelper.saveInfoStep(activity,params,listener);
    }
}
