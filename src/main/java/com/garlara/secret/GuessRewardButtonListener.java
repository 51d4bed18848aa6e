/*
 * Reward button handler that calls loadCoins for the current gameId with 0 and reports the outcome
 * through GuessRewardButtonCallback.
 */
package com.garlara.secret;

import android.view.View;

/**
 * 打赏按钮监听
 */
class GuessRewardButtonListener implements View.OnClickListener {
    final GameGusessActivity activity;

    GuessRewardButtonListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gameExecutor.loadCoins(activity.gameId, 0, new GuessRewardButtonCallback(this));
    }
}
