/*
 * Rebuilds the tag list after the dial stops. It always starts with the custom entry, adds server
 * tags when the response is OK, and adds the user's pending tags. It redraws in every case, even
 * when the request fails.
 */
package com.garlara.secret.module.register;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class RotateDataCallback implements BaseExcutor.ResultCallback<String> {

    final RotateFinishListener parent;

    RotateDataCallback(RotateFinishListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        // The clear and the custom entry happen before parsing, so the custom entry survives any
        // response.
        parent.activity.scores.clear();
        FaceScore score = new FaceScore();
        score.setScoreContent("自定义");
        score.setIsComment(1);
        score.setScoreContentId(-1);
        parent.activity.scores.add(score);
        ApiResponse apiResponse = new ApiResponse(result);
        if (apiResponse.isCodeOk()) {
            List<FaceScore> scoreList = apiResponse.parseInfoList(FaceScore.class);
            if (parent.activity.isCorrect(scoreList)) {
                parent.activity.scores.addAll(scoreList);
            }
        } else if (apiResponse.getCode() == 700) {
            // On code 700 setListener runs, and the tags are still drawn below with only the
            // custom and pending entries.
            parent.activity.setListener();
        }
        // Re-adding pendingScores keeps tags created through TagAddClickListener after each
        // reload.
        if (parent.activity.isCorrect(parent.activity.pendingScores)) {
            parent.activity.scores.addAll(parent.activity.pendingScores);
        }
        parent.activity.showTags(parent.activity.scores);
    }
}
