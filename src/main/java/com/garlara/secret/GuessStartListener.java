/*
 * Callback for the start-game request. onSuccess hands its payload to onStartError, which requests
 * the round's users; onFailure hands it to handleStartResponse. There, if isCorrect accepts the
 * raw reply, gameId is read from the info payload and an options request for the current round and
 * room follows through GuessQuestionCallback; otherwise code 700 requests the users again.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.GameExecutor;

/**
 * 开始游戏回调
 */
class GuessStartListener implements GameExecutor.DataCallback {
    final GameGusessActivity activity;

    GuessStartListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        onStartError((String) result);
    }

    @Override
    public void onFailure(Object result) {
        handleStartResponse((String) result);
    }

    public void handleStartResponse(String result) {
        ApiResponse response = new ApiResponse(result);
        if (activity.isCorrect(result)) {
            activity.gameId = response.getInt("gameId", response.getInfo(), 0);
            activity.gameExecutor.submitOptions(null, activity.roundsNum, activity.homeId, new GuessQuestionCallback(this));
        } else if (response.isCode700()) {
            activity.requestRoundUsers();
        }
    }

    public void onStartError(String result) {
        activity.requestRoundUsers();
    }
}
