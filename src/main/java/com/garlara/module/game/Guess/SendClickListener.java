/*
 * Submits the selected options through the game controller, disabling the button first to block
 * repeat taps. EnableOnFinishCallback turns it back on only if the request fails.
 */
package com.garlara.module.game.Guess;

import android.view.View;
import android.widget.TextView;

class SendClickListener
        implements View.OnClickListener {

    final GameGuessPrivateActivity activity;
    final TextView view;

    SendClickListener(final GameGuessPrivateActivity activity, final TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(final View view) {
        // this.view is the stored send button, not the clicked view passed as the parameter.
        this.view.setEnabled(false);
        activity.gameController.submitSelectedOptions(new EnableOnFinishCallback(this));
    }
}
