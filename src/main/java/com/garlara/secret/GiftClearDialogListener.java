package com.garlara.secret;

import android.content.DialogInterface;

class GiftClearDialogListener implements DialogInterface.OnClickListener {
	final GiftDetailActivity activity;

	GiftClearDialogListener(GiftDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clears the picked recipient so no later step uses it.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendUserId = null;
		dialog.dismiss();
	}
}
