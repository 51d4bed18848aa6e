/*
 * Shows the score history loaded by EditModeCallback. When the response is OK and the list passes
 * isCorrect, it reveals the comment area and attaches a new adapter built from the logs.
 */
package com.garlara.secret.module.register;

import com.garlara.secret.adapter.FaceScoreLogAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScoreLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ScoreLogCallback implements BaseExcutor.ResultCallback<String> {

    final EditModeCallback parent;

    ScoreLogCallback(EditModeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        ApiResponse apiResponse = new ApiResponse(result);
        if (apiResponse.isCodeOk()) {
            List<FaceScoreLog> scoreLogs = apiResponse.parseInfoList(FaceScoreLog.class);
            if (parent.activity.isCorrect(scoreLogs)) {
                parent.activity.show(parent.activity.commentLayout);
                // A fresh adapter replaces any earlier one on each successful load, rather than
                // adding to its data.
                parent.activity.adapter = new FaceScoreLogAdapter(parent.activity.context, scoreLogs);
                parent.activity.listView.setAdapter(parent.activity.adapter);
            }
        }
    }
}
