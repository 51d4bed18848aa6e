/*
 * Handles the question-list POST from loadTestQuestions. It parses the info list into
 * UserTestQuestion objects for the listener and retries through loadTestQuestions on re-login.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserTestQuestion;
import com.garlara.secret.util.HttpHandler;

import java.util.List;

final class UserTestQuestionHandler extends HttpHandler {
    final BaseExcutor.ResultCallback listener;
    final long childId;
    final int tagId;

    UserTestQuestionHandler(BaseExcutor.ResultCallback listener, final long childId, int tagId) {
        this.listener = listener;
        this.childId = childId;
        this.tagId = tagId;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String error) {
        super.onSuccessResult(response, error);
        List<UserTestQuestion> questionList = response.parseInfoList(UserTestQuestion.class);
        // Called without a null check, so loadTestQuestions callers must pass a listener.
        listener.onResult(questionList);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        UserTestExecutor.loadTestQuestions(childId, tagId, listener);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Resetting to -1 lets the same tag be requested again once this request has ended.
        UserTestExecutor.lastTagId = -1;
    }
}
