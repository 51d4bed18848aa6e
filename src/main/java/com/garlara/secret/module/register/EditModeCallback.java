/*
 * Puts the score screen into a read-only display after the server accepts the request. It swaps
 * which images are visible, changes the title and action button labels, and turns off scoring and
 * dial touch. It then starts two loads whose callbacks fill the tag list and the score log.
 */
package com.garlara.secret.module.register;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class EditModeCallback implements BaseExcutor.ResultCallback<String> {

    final ScoreActivity activity;

    EditModeCallback(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        ApiResponse apiResponse = new ApiResponse(result);
        // A response that is not OK leaves the screen in its current mode, and neither follow-up
        // load starts.
        if (apiResponse.isCodeOk()) {
            activity.show(activity.avatarImage2);
            activity.hide(activity.avatarImage);
            activity.hide(activity.gestureImage);
            activity.hide(activity.indexImage);
            activity.actionBar.setTitle("我的颜值");
            activity.actionButton.setText("编辑");
            // Once scoringEnabled is cleared, RotateFinishListener ignores dial rotations, so the
            // dial can no longer reload tags.
            activity.scoringEnabled = false;
            activity.rightNumberView.setTouchEnable(false);
            activity.faceScoreExecutor.loadFaceScores(activity.userId, 1, -1,
                    new EditModeScoreCallback(this));
            activity.faceScoreExecutor.loadScoreLogs(activity.pageIndex, activity.PAGE_SIZE,
                    new ScoreLogCallback(this));
        }
    }
}
