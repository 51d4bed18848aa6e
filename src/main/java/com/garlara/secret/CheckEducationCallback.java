/*
 * Handles the education check reply by setting educationStatus to 2 when an entry exists or 1 when
 * not, and hiding or showing the edit button to match. The status then goes to an optional
 * callback. If startup is waiting on this check and no education exists, the edit tip opens and
 * the step advances. A code 700 reply triggers a login whose callback reruns the check with the
 * same callback.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.LuckyPacketApi;

class CheckEducationCallback extends IlunActivity.UCallBack {
    final FrontActivity activity;
    /**
     * Optional; handed the resulting educationStatus.
     */
    final BaseExcutor.ResultCallback callback;

    CheckEducationCallback(FrontActivity activity, boolean flag, BaseExcutor.ResultCallback callback) {
        activity.super(flag);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // Replies arrive as objects, so the cast hands the string to handleSuccess.
        handleSuccess((String) o);
    }

    @Override
    public void handleSuccess(String result) {
        super.handleSuccess(result);
        activity.logWithTag("build.checkEdu", result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            // A missing exist key yields -1, which matches neither branch, so educationStatus
            // keeps its previous value.
            int exist = response.getInt("exist", response.getInfo(), -1);
            if (exist == 1) {
                this.activity.educationStatus = 2;
                this.activity.hide(this.activity.editEduButton);
            } else if (exist == 0) {
                this.activity.educationStatus = 1;
                this.activity.show(this.activity.editEduButton);
            }
            if (this.callback != null) {
                this.callback.onResult(this.activity.educationStatus);
            }
            // The tip opens only during STEP_EDUCATION_CHECK; moving the step to STEP_TIP_DIALOG
            // stops this condition matching on a later reply.
            if (this.activity.currentStep == FrontActivity.STEP_EDUCATION_CHECK && this.activity.educationStatus == 1) {
                this.activity.showEditEducationTip();
                this.activity.currentStep = FrontActivity.STEP_TIP_DIALOG;
            }
            this.activity.updateEmptyState();
        } else if (response.isCode700()) {
            (new LuckyPacketApi(this.activity.hostActivity)).login(new EducationLoginCallback(this));
        }
    }
}
