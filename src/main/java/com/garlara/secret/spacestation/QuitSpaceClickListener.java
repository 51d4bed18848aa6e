/*
 * Confirm handler for the quit option on the settings screen. It dismisses the dialog and requests
 * quitSpace for the conversation's cid and sid, and ChatOpenCallback receives the answer.
 */
package com.garlara.secret.spacestation;

import android.content.DialogInterface;

class QuitSpaceClickListener implements DialogInterface.OnClickListener {

	final SpaceSettingActivity activity;

	QuitSpaceClickListener(SpaceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		activity.stationExecutor.quitSpace(activity.conversation.getCid(), activity.conversation.getSid(), new ChatOpenCallback(this));
	}

}
