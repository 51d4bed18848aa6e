/*
 * Dialog click handler with an empty onClick body, so choosing this option runs no action of its
 * own.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class LockMainEmptyClickListener implements DialogInterface.OnClickListener{
	final LockMainActivity activity;

	LockMainEmptyClickListener(LockMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
