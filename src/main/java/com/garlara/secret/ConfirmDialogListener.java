/*
 * Dismisses the dialog on any button; only the positive button makes SingleConversationsActivity
 * fetch its conversations again.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final SingleConversationsActivity activity;

	ConfirmDialogListener(SingleConversationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE)
			activity.fetchConversations();
	}

}
