/*
 * After a reward succeeds, always shows a success toast. The view's onRewardSuccess runs only
 * while the activity is alive.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class RewardCallback
        extends HttpCallback {

    final GuessGame.GameApi owner;

    RewardCallback(GuessGame.GameApi owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccessResult(ApiResponse resp, String str) {
        super.onSuccessResult(resp, str);
        owner.guessGame.showToast("打赏成功");
        if (owner.guessGame.isActivityAlive()) {
            owner.guessGame.view.onRewardSuccess();
        }
    }
}
