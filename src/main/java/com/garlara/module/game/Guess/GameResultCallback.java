/*
 * Handles the reply to saving a player's answer. The result is parsed and the answer-saving task
 * is removed from the timer. The result and the two names given at construction then go to
 * onGameResult. Completion, successful or not, lifts the timer's ignore on that key.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.GameResult;
import com.garlara.secret.util.HttpCallback;

class GameResultCallback
        extends HttpCallback {

    final GuessGame.GameApi owner;
    final String nameA;
    final String nameB;

    GameResultCallback(GuessGame.GameApi owner, String nameA, String nameB) {
        super();
        this.owner = owner;
        this.nameA = nameA;
        this.nameB = nameB;
    }

    @Override
    public void onSuccessResult(ApiResponse resp, String str) {
        super.onSuccessResult(resp, str);
        GameResult result = resp.parseInfo(GameResult.class);
        owner.guessGame.timer.removeTask(ApiUrls.saveUserGameAnswer);
        owner.guessGame.onGameResult(result, nameA, nameB);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        owner.guessGame.timer.unignoreKey(ApiUrls.saveUserGameAnswer);
    }
}
