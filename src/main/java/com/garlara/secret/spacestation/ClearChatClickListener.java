/*
 * Confirm handler for the settings screen's clear-history dialog: it dismisses the dialog, asks
 * the activity's executor to clear the current conversation, and sets the activity result to OK.
 */
package com.garlara.secret.spacestation;

import android.app.Activity;
import android.content.DialogInterface;

class ClearChatClickListener implements DialogInterface.OnClickListener {

	final SpaceSettingActivity activity;

	ClearChatClickListener(SpaceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		activity.stationExecutor.clearConversation(activity.conversation);
		activity.setResult(Activity.RESULT_OK);
	}

}
