/*
 * Handles the first tag load for the score screen. When the response is OK and the list passes
 * isCorrect, it replaces the scores and redraws them. The list is prepared differently depending
 * on isSecondAvatar. On code 700 it restarts the data load.
 */
package com.garlara.secret.module.register;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ScoreLoadCallback implements BaseExcutor.ResultCallback<String> {

    final ScoreActivity activity;

    ScoreLoadCallback(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        ApiResponse apiResponse = new ApiResponse(result);
        if (apiResponse.isCodeOk()) {
            List<FaceScore> scoreList = apiResponse.parseInfoList(FaceScore.class);
            if (activity.isCorrect(scoreList)) {
                // The clear happens only after validation, so a rejected list keeps the previous
                // tags.
                activity.scores.clear();
                // For the second avatar every tag is marked as commented and no custom entry is
                // added; otherwise the custom entry with id -1 goes first.
                if (activity.isSecondAvatar) {
                    for (FaceScore score : scoreList) {
                        score.setIsComment(1);
                    }
                } else {
                    // leading entry that lets the user add a custom tag
                    FaceScore score = new FaceScore();
                    score.setScoreContent("自定义");
                    score.setIsComment(1);
                    score.setScoreContentId(-1);
                    activity.scores.add(score);
                }
                activity.scores.addAll(scoreList);
                activity.showTags(activity.scores);
            }
        } else if (apiResponse.getCode() == 700) {
            // On code 700 initData reruns the load, and no tags are changed.
            activity.initData();
        }
    }
}
