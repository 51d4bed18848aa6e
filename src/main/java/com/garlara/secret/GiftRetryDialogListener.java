/*
 * Dialog button that closes the dialog and then calls giftViaRelation with the text captured when
 * the listener was created.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class GiftRetryDialogListener implements DialogInterface.OnClickListener {
	final GiftDetailActivity activity;
	final String text;

	GiftRetryDialogListener(GiftDetailActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.giftViaRelation(text);
	}
}
