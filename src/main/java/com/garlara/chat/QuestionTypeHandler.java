/*
 * HTTP handler for the question-type list. On success it stores the parsed list on the dialog and
 * opens the type picker, or shows a toast when the list is null or empty.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.QuestionType;
import com.garlara.secret.util.HttpHandler;
import com.garlara.view.toast.IlunToast;

class QuestionTypeHandler extends HttpHandler {

    final QuestionTestDialog owner;

    QuestionTypeHandler(QuestionTestDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String result) {
        super.onSuccessResult(response, result);
        // The list is stored before the check, so an empty result still replaces any earlier list.
        owner.questionTypes = response
                .parseInfoList(QuestionType.class);
        if (owner.questionTypes != null && !owner.questionTypes.isEmpty()) {
            owner.showTypePicker();
        } else {
            IlunToast.toast("暂无更多题型，请稍候再试...");
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // After a re-login it calls the dialog's changeQuestionType again.
        owner.changeQuestionType();
    }

}
