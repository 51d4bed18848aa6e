/*
 * Cancel handler for WheelDialog that only closes the dialog, so the selection listener is never
 * called.
 */
package com.garlara.secret.avatar;

import android.content.DialogInterface;

class WheelCancelListener implements DialogInterface.OnClickListener {
	final WheelDialog owner;

	WheelCancelListener(WheelDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
