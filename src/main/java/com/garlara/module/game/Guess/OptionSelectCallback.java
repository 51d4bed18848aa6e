/*
 * After the server accepts the player's option choice, removes the choose-option task from the
 * timer. It then applies the option at the stored position, read from the game's list as it is
 * when the reply arrives. Completion lifts the ignore on that key.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.util.HttpCallback;

class OptionSelectCallback
        extends HttpCallback {

    final int position;
    final GuessGame.GameApi owner;

    OptionSelectCallback(final GuessGame.GameApi owner, final int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccessResult(ApiResponse resp, String s) {
        super.onSuccessResult(resp, s);
        owner.guessGame.timer.removeTask(ApiUrls.chooseGameOption);
        owner.guessGame.chooseOption(owner.guessGame.options.get(position));
    }

    @Override
    public void onComplete() {
        super.onComplete();
        owner.guessGame.timer.unignoreKey(ApiUrls.chooseGameOption);
    }
}
