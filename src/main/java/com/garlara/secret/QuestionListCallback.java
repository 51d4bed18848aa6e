/*
 * Parses the word options for the round and shows them as a question.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameOption;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class QuestionListCallback implements BaseExcutor.ResultCallback<String> {
    final GameGusessActivity activity;

    QuestionListCallback(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        // The response code is not checked; the isCorrect test on the parsed list is the only gate
        // before showQuestion.
        List options = response.parseInfoList(GameOption.class);
        if(this.activity.isCorrect(options)) {
            activity.showQuestion(options);
        }

    }
}
