/*
 * Cancel handler for the password lock dialog; its onClick is empty, so a click triggers no extra
 * action.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class LockPasswordCancelListener implements DialogInterface.OnClickListener {
	final LockPasswordActivity activity;

	LockPasswordCancelListener(LockPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
