/*
 * Confirm handler on the space info screen that dismisses the dialog and requests quitSpace for
 * the conversation's cid and sid. OpenChatCallback does the local cleanup when the request
 * answers.
 */
package com.garlara.secret.spacestation;

import android.content.DialogInterface;

class DeleteSpaceClickListener implements DialogInterface.OnClickListener {

	final SpaceInfoActivity activity;

	DeleteSpaceClickListener(SpaceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		activity.spaceExecutor.quitSpace(activity.conversation.getCid(), activity.conversation.getSid(), new OpenChatCallback(this));
	}

}
