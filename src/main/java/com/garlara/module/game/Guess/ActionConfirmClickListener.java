package com.garlara.module.game.Guess;

import android.content.DialogInterface;

/**
 * Confirming the dialog leaves the game with quit type 1 (the penalised quit).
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
