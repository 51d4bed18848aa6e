/*
 * Unless the activity has flagged the recording as too short, swaps the loading hint for the
 * recording hint; HideViewsTask clears that flag.
 */
package com.garlara.module.game.Guess;

import android.view.View;

class RevealViewsTask implements Runnable {
    final GameGuessPrivateActivity activity;

    RevealViewsTask(GameGuessPrivateActivity gameGuessPrivateActivity) {
        this.activity = gameGuessPrivateActivity;
    }

    @Override
    public void run() {
        if (!(this.activity.isTooShort)) {
            this.activity.loadingHint.setVisibility(View.GONE);
            this.activity.recordingHint.setVisibility(View.VISIBLE);
        }
    }
}
