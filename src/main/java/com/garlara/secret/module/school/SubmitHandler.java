/*
 * Handles the create-or-edit submit request, with a loading indicator shown at start and dismissed
 * on completion. On success it shows a modified or created toast chosen by isEditMode, returns
 * RESULT_OK to the caller and finishes the activity. A re-login calls submit again.
 */
package com.garlara.secret.module.school;

import android.app.Activity;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class SubmitHandler extends HttpHandler {

    final ActionCreateActivity activity;

    SubmitHandler(ActionCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse sr, String message) {
        super.onSuccessResult(sr, message);
        activity.showToast(activity.isEditMode ? " 修改成功 " : " 创建成功 ");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.submit();
    }


    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.dismissLoading();
    }
}
