/*
 * On a successful reload reply, updates the game's last tick. Errors and failures use the plain
 * HttpCallback handling.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class ReloadCallback extends HttpCallback {

    final GuessGame.GameApi owner;

    ReloadCallback(final GuessGame.GameApi owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccessResult(final ApiResponse response, final String message) {
        super.onSuccessResult(response, message);
        owner.guessGame.refreshLastTick();
    }
}
