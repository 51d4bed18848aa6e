package com.garlara.module.game.Guess;

import android.content.DialogInterface;

/**
 * Ends the round with quit type 0 once the coin shortage dialog is closed, however it was closed.
 */
class ReloadOnDismissListener implements DialogInterface.OnDismissListener {
	final GoldShareCallback parent;

	ReloadOnDismissListener(GoldShareCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
        parent.parent.activity.eventHandler.endRound(0);
	}
}
