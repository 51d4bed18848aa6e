/*
 * Confirm button of the pay dialog: it closes the dialog first, then calls sendGift with the
 * stored text and the activity's current gift.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class GiftPayDialogListener implements DialogInterface.OnClickListener {
	final GiftDetailActivity activity;
	final String text;

	GiftPayDialogListener(GiftDetailActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendGift(text, activity.gift);
	}
}
