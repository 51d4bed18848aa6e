/*
 * Dialog button handler that only dismisses the dialog and leaves the activity and game state
 * unchanged.
 */
package com.garlara.module.game.Guess;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final GameGuessActivity activity;

	DismissClickListener(GameGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
	}
}
