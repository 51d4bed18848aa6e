package com.garlara.secret;

import android.content.DialogInterface;

class GiftDismissDialogListener implements DialogInterface.OnClickListener {
	final GiftDetailActivity activity;

	GiftDismissDialogListener(GiftDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clears the picked recipient when the dialog is dismissed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendUserId = null;
		dialog.dismiss();
	}
}
