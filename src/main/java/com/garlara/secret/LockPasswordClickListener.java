package com.garlara.secret;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Password option: with a password already set it calls openPasswordLock, otherwise it opens password
 * setup with page type 1.
 */
class LockPasswordClickListener implements DialogInterface.OnClickListener {
	final LockPasswordActivity activity;

	LockPasswordClickListener(LockPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(activity.hasPasswordSet()) {
			activity.openPasswordLock();
		} else {
			final Intent intent = new Intent();
			intent.putExtra("openLockPageType", 1);
			activity.startActivity(intent, LockSettingPasswordActivity.class);
		}
	}
}
