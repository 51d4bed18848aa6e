/*
 * Click handler that calls loadCoins for the current gameId with 0 and reports the outcome through
 * GuessRewardCallback.
 */
package com.garlara.secret;

import android.view.View;

class GuessRewardClickListener implements View.OnClickListener {
    final GameGusessActivity activity;

    GuessRewardClickListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gameExecutor.loadCoins(activity.gameId, 0, new GuessRewardCallback(this));
    }
}
