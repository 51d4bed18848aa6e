package com.garlara.module.game.Guess;

import android.view.View;

/**
 * Invites the other player to the next game; the server reply decides what happens next.
 */
class SubmitClickListener
        implements View.OnClickListener {

    final GameGuessPrivateActivity activity;

    SubmitClickListener(final GameGuessPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.gameController.requestConversationInfo(activity.conversation, new SubmitCallback(this));
    }
}
