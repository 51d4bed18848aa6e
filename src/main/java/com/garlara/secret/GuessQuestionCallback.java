/*
 * Handles the reply to the options request sent by GuessStartListener: it parses the info list
 * into GameOption items and shows the question only if isCorrect accepts the list.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameOption;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class GuessQuestionCallback implements BaseExcutor.ResultCallback<String> {
    final GuessStartListener listener;

    GuessQuestionCallback(GuessStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        List<GameOption> options = response.parseInfoList(GameOption.class);
        if (listener.activity.isCorrect(options)) {
            listener.activity.showQuestion(options);
        }
    }
}
