/*
 * Handler for the report-level choice dialog on the space info screen.
 */
package com.garlara.secret.spacestation;

import android.content.DialogInterface;

class LevelPickListener implements DialogInterface.OnClickListener {
	final SpaceInfoActivity activity;

	LevelPickListener(SpaceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The dialog's item index starts at zero, so adding one makes the first item send 1, the
		// second 2, and so on.
		activity.spaceExecutor.tipOffSpace(which + 1, activity.conversation.getSid());
	}
}
