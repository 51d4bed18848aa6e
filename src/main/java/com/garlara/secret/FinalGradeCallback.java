/*
 * Parses the final grades of the game and shows the results window.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameUserFinalGrade;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class FinalGradeCallback implements BaseExcutor.ResultCallback<String> {
    final GameGusessActivity activity;

    FinalGradeCallback(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        // A response with a failing code shows nothing.
        if(response.isCodeOk()) {
            List grades = response.parseInfoList(GameUserFinalGrade.class);
            // isCorrect gates the list before showFinalWindow gets it; if the check fails, no
            // window appears.
            if(this.activity.isCorrect(grades)) {
                this.activity.showFinalWindow(grades);
            }
        }
    }
}
