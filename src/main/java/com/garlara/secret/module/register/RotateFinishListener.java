/*
 * Reloads the tags for the value the dial stopped on, but only while scoring is enabled.
 */
package com.garlara.secret.module.register;

import com.garlara.view.CircleNumberView;

class RotateFinishListener implements CircleNumberView.OnRotateFinishListener {

    final ScoreActivity activity;

    RotateFinishListener(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRotateFinish(int value) {
        if (activity.scoringEnabled) {
            // The value is sent as value + 1, so a dial stopping at 0 requests 1 and one stopping
            // at 9 requests 10.
            activity.faceScoreExecutor.loadFaceScores(activity.userId, 1,
                    (value + 1),
                    new RotateDataCallback(this));
        }
    }
}
