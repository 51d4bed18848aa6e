/*
 * Dialog click handler whose onClick is empty, so a click runs nothing beyond the dialog's own
 * behaviour.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class LockMainCancelListener implements DialogInterface.OnClickListener{
	final LockMainActivity activity;

	LockMainCancelListener(LockMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
