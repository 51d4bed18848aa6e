/*
 * Handles the new-game request made for a given painter. On a successful reply it logs the info
 * payload, and it adopts gameId only when isNew is 1 and gameId is positive. painterCreateId is
 * then set only if isCorrect accepts painterId.
 */
package com.garlara.secret;

import android.util.Log;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

/**
 * 新游戏回调
 */
class GuessNewGameCallback implements BaseExcutor.ResultCallback<String> {
    final GameGusessActivity activity;
    final String painterId;

    GuessNewGameCallback(GameGusessActivity activity, String painterId) {
        this.activity = activity;
        this.painterId = painterId;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            Log.i("guess", "getNewGame:" + response.getInfo());
            // Both fields default to 0, so a reply without them leaves gameId and painterCreateId
            // unchanged.
            int isNew = response.getInt("isNew", response.getInfo(), 0);
            if (isNew == 1) {
                int gameId = response.getInt("gameId", response.getInfo(), 0);
                if (gameId > 0) {
                    activity.gameId = gameId;
                    if (activity.isCorrect(painterId)) {
                        activity.painterCreateId = painterId;
                    }
                }
            }
        }
    }
}
