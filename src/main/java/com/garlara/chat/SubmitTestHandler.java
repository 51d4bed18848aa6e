/*
 * HTTP handler for submitting a test. It shows a loading message when the request starts and hides
 * it when it completes, in both cases only when the activity is an IChatActivity. On success it
 * resets the last answer id, shows a toast, notifies DoctorService and closes the dialog; server
 * code 8530 also closes the dialog, and a re-login submits again.
 */
package com.garlara.chat;

import com.garlara.secret.IChatActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.extra.DoctorService;
import com.garlara.secret.util.HttpHandler;
import com.garlara.view.toast.IlunToast;

class SubmitTestHandler extends HttpHandler {

    final QuestionTestDialog owner;

    SubmitTestHandler(QuestionTestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String result) {
        super.onSuccessResult(response, result);
        // Reset to -1 once the send succeeds; AnswerOptionClickListener submits this field when no
        // test is loaded.
        owner.lastAnswerId = -1L;
        IlunToast.toast("测一测请求发送成功");
        DoctorService.notifyTestSent();
        owner.dismissDialog();
    }

    @Override
    public void onServerError(ApiResponse response, String result) {
        super.onServerError(response, result);
        // Any other server error code leaves the dialog open.
        if (response.getCode() == 8530) {
            owner.dismissDialog();
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // After a re-login, the dialog submits the test again.
        owner.submitTest();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (owner.activity instanceof IChatActivity) {
            ((IChatActivity) owner.activity).showLoading("答案提交中...");
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (owner.activity instanceof IChatActivity) {
            ((IChatActivity) owner.activity).dismissLoading();
        }
    }

}
