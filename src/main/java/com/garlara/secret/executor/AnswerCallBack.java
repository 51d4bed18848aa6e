/*
 * Processes the server's verdict on an answer given in a QuestionDialog. It shows a toast with the
 * outcome and closes the dialog when the answer is right or the wrong count has reached two.
 * Replies with a non-OK code go to the response's own error display.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.AnswerResult;
import com.garlara.view.QuestionDialog;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class AnswerCallBack extends AjaxCallBack {
    final MessageSender owner;
    final QuestionDialog dialog;

    AnswerCallBack(MessageSender owner, QuestionDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object o) {
        // The body arrives as Object and is cast to String before handling.
        this.handleAnswer((String) o);
    }

    public void handleAnswer(String fromJson) {
        super.onSuccess(fromJson);
        ApiResponse response = new ApiResponse(fromJson);
        if (response.isCodeOk()) {
            AnswerResult result = response.parseInfo(AnswerResult.class);
            // A null parse result produces no toast and leaves the dialog open.
            if (result != null) {
                if (1 == result.getIsRight()) {
                    IlunToast.show(owner.activity, "正确！恭喜你可以发言啦！");
                    dialog.dismiss();
                } else if (result.getWrongNum() >= 2) {
                    IlunToast.show(owner.activity, "回答错误！明天再来试试吧。");
                    dialog.dismiss();
                } else {
                    IlunToast.show(owner.activity, "回答错误。");
                }
            }
        } else {
            response.showErrorMessage(owner.activity);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
