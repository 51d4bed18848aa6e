/*
 * Closes the private game screen by passing a click straight to the activity's control exit call,
 * with no confirmation.
 */
package com.garlara.module.game.Guess;

import android.view.View;

class CloseClickListener
        implements View.OnClickListener {

    final GameGuessPrivateActivity activity;

    CloseClickListener(final GameGuessPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.control.exit();
    }
}
