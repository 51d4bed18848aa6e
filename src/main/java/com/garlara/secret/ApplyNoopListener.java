/*
 * Holds ApplyChatRequestActivity and ignores clicks: onClick is empty, so pressing the button
 * changes no activity state.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ApplyNoopListener implements DialogInterface.OnClickListener {

	final ApplyChatRequestActivity activity;

	ApplyNoopListener(ApplyChatRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
