/*
 * Starts the game from the prepare screen only when three conditions hold: the response is OK,
 * intervals is at least 15 and the user is the owner.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class GameStartCallback implements BaseExcutor.ResultCallback<String> {
    final GameGusessPrepareActivity activity;

    GameStartCallback(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        // Example: intervals 14, or ownerFlag 0, leaves the game unstarted even on an OK response.
        if(response.isCodeOk() && response.getIntervals() >= 15 && activity.ownerFlag == 1) {
            activity.requestGameStart();
        }

    }
}
