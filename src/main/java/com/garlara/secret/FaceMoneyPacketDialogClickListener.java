/*
 * Whichever dialog button is pressed, closes the dialog if one is given and then calls
 * isSessionExpired on FaceMoneyPacketActivity.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class FaceMoneyPacketDialogClickListener implements DialogInterface.OnClickListener {
	FaceMoneyPacketDialogClickListener(FaceMoneyPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			dialog.dismiss();
		}
		activity.isSessionExpired();
	}

	final FaceMoneyPacketActivity activity;
}
