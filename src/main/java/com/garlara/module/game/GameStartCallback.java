package com.garlara.module.game;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

/**
 * The server started the round: the game screen of the room's kind opens.
 */
class GameStartCallback extends HttpCallback {
    final GamePrepareActivity activity;

    GameStartCallback(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String json) {
        super.onSuccessResult(response, json);
        if (!activity.isFinishing()) {
            activity.startGame(response, json);
        }
    }
}
