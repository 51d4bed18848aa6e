package com.garlara.module.game.Guess;

import android.content.DialogInterface;

/**
 * Confirming the dialog dispatches event 1.
 */
class ActionConfirmClickListener implements DialogInterface.OnClickListener {
	final GameGuessActivity activity;

	ActionConfirmClickListener(GameGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        activity.eventHandler.endRound(1);
	}
}
