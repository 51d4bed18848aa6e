/*
 * Processes the anti-fraud verification reply. Each successful reply raises the per-user today and
 * total attempt counters in preferences, then either marks the user as credit-verified and closes
 * the activity with RESULT_OK, or shows a prompt to check the submitted details. A re-login
 * restarts from the photo upload, and completion resets the activity's submitting flag and
 * payFlag.
 */
package com.garlara.secret.module.pay;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.util.HttpHandler;

class CreditVerifyResultHandler extends HttpHandler {
    final CreditVerifySubmitHandler submitter;

    CreditVerifyResultHandler(CreditVerifySubmitHandler submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        // Counter keys end with the current user id, so each account keeps its own counts; a
        // missing key reads as 0.
        int todayVerifyNum = PreferenceHelper.getInt2("verify_num_today" + UserSession.getCurrentUserId(), 0);
        int totalVerifyNum = PreferenceHelper.getInt2("verify_num_total" + UserSession.getCurrentUserId(), 0);
        PreferenceHelper.putInt2("verify_num_today" + UserSession.getCurrentUserId(), todayVerifyNum + 1);
        PreferenceHelper.putInt2("verify_num_total" + UserSession.getCurrentUserId(), totalVerifyNum + 1);
        // pass is read from the info payload with a default of 0, so a missing field takes the
        // failure branch.
        int pass = response.getInt("pass", response.getInfo(), 0).intValue();
        if (pass == 1) {
            PreferenceHelper.putInt2("CREDIT_VERIFY_" + UserSession.getCurrentUserId(), 1);
            // -1 is Activity.RESULT_OK, telling the caller that verification passed.
            submitter.activity.setResult(-1);
            submitter.activity.finish();
        } else {
            DialogUtils.showChoiceDialog(submitter.activity.activity, "请检查你提交的资料是否为真实资料", null, "确定", new VerifyDialogDismissListener(this)).setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The retry goes back to the photo upload rather than resending only this request.
        submitter.activity.uploadVerifyPhoto();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Cleared when the request ends so the user can submit the form again.
        submitter.activity.submitting = false;
        submitter.activity.payFlag = 0;
    }
}
