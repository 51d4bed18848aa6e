/*
 * Handles the reply to entering a game from the hall. On success it closes the hall only when the
 * hall has a conversation id. Error code 6014 shows a low-balance prompt with the coin gap, other
 * error codes show the server's message, and transport failures show the network toast.
 */
package com.garlara.module.game;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class GameEnterCallback extends HttpCallback {
    final GameHallActivity activity;
    final GameType category;

    GameEnterCallback(GameHallActivity activity, GameType category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String data) {
        super.onSuccessResult(response, data);
        // A cid of 0 or less keeps the hall open.
        if (activity.cid > 0)
            activity.finish();
    }

    @Override
    public void onErrorCode(int code, String msg) {
        super.onErrorCode(code, msg);
        // The error text is parsed as a full response again so its fields can be read.
        ApiResponse response = new ApiResponse(msg);
        if (code == 6014) {
            // If the info has no coinsGap, the game type's priority is the default; e.g. a dice
            // game would show a gap of 90.
            int gap = response.getInt("coinsGap", response.getInfo(), category.getPriority());
            activity.showLowBalance(gap);
        } else {
            activity.showToastMessage(response.getCodeMsg());
        }
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String msg) {
        super.onFailure(error, statusCode, msg);
        activity.showNetworkErrorToast();
    }
}
