/*
 * Starts a gold share request on click. exitStage guards it: any value above 0 means a claim or
 * exit is already under way, so repeat clicks are ignored until the stage is reset.
 */
package com.garlara.module.game.Guess;

import android.content.Intent;
import android.view.View;

class ClaimRewardClickListener implements View.OnClickListener {
	final GameGuessActivity activity;
	final Intent intent;

	ClaimRewardClickListener(GameGuessActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;

	}

	@Override
	public void onClick(View view) {
        if (activity.exitStage > 0) {
            return;
        }
        activity.exitStage = 1;
        activity.gameManager.fetchPlayers(new GoldShareCallback(this));
	}
}
