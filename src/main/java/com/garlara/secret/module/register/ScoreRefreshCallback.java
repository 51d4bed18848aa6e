/*
 * Replaces the tags with a freshly loaded list, always led by the custom entry with id -1. On code
 * 700 it asks the activity to reload the tags.
 */
package com.garlara.secret.module.register;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ScoreRefreshCallback implements BaseExcutor.ResultCallback<String> {

    final ScoreActivity activity;

    ScoreRefreshCallback(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        ApiResponse apiResponse = new ApiResponse(result);
        if (apiResponse.isCodeOk()) {
            List<FaceScore> scoreList = apiResponse.parseInfoList(FaceScore.class);
            // A list that fails isCorrect leaves the current tags unchanged.
            if (activity.isCorrect(scoreList)) {
                activity.scores.clear();
                FaceScore score = new FaceScore();
                score.setScoreContent("自定义");
                score.setIsComment(1);
                score.setScoreContentId(-1);
                activity.scores.add(score);
                activity.scores.addAll(scoreList);
                activity.showTags(activity.scores);
            }
        } else if (apiResponse.getCode() == 700) {
            // On code 700 reloadTags starts another request instead of drawing anything.
            activity.reloadTags();
        }
    }
}
