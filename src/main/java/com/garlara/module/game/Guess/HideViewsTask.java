/*
 * Hides the too-short hint and the record popup and clears the activity's isTooShort flag, which
 * RevealViewsTask checks before showing the recording hint.
 */
package com.garlara.module.game.Guess;

import android.view.View;

class HideViewsTask implements Runnable {
    final GameGuessPrivateActivity activity;

    HideViewsTask(GameGuessPrivateActivity gameGuessPrivateActivity) {
        this.activity = gameGuessPrivateActivity;
    }

    @Override
    public void run() {
        activity.tooShortHint.setVisibility(View.GONE);
        activity.recordPopup.setVisibility(View.GONE);
        activity.isTooShort = false;
    }
}
