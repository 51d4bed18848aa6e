/*
 * Handles the tag load that EditModeCallback starts. When the response is OK and the list passes
 * isCorrect, it replaces the activity's scores with the server list and redraws the tags.
 */
package com.garlara.secret.module.register;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class EditModeScoreCallback implements BaseExcutor.ResultCallback<String> {

    final EditModeCallback parent;

    EditModeScoreCallback(EditModeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        ApiResponse apiResponse = new ApiResponse(result);
        if (apiResponse.isCodeOk()) {
            List<FaceScore> scoreList = apiResponse.parseInfoList(FaceScore.class);
            if (parent.activity.isCorrect(scoreList)) {
                // The clear happens only after the list is validated, so a failed or rejected
                // response keeps the previous tags.
                parent.activity.scores.clear();
                // Every entry is marked as commented, and unlike the other load callbacks no
                // custom-tag entry is put in front.
                for (FaceScore score : scoreList) {
                    score.setIsComment(1);
                }
                parent.activity.scores.addAll(scoreList);
                parent.activity.showTags(parent.activity.scores);
            }
        }
    }
}
