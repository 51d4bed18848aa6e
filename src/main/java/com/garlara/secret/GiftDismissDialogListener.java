package com.garlara.secret;

import android.content.DialogInterface;

class GiftDismissDialogListener implements DialogInterface.OnClickListener {
	final GiftDetailActivity activity;

	GiftDismissDialogListener(GiftDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clears the pending order id when the dialog is dismissed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.orderId = null;
		dialog.dismiss();
	}
}
