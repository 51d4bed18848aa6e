/*
 * Cancel handler for the pattern lock dialog; its onClick is empty, so a click triggers no extra
 * action.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class LockPatternCancelListener implements DialogInterface.OnClickListener {
	final LockPatternActivity activity;

	LockPatternCancelListener(LockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
