/*
 * Dismisses the dialog on any button; the stored RegisterInfoZeroActivity reference is not used by
 * the click.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class RegisterInfoDismissListener implements DialogInterface.OnClickListener {

	final RegisterInfoZeroActivity activity;

	RegisterInfoDismissListener(RegisterInfoZeroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
