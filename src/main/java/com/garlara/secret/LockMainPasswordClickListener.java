package com.garlara.secret;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Password option: with a password already set it calls openPasswordLock, otherwise it opens
 * password setup.
 */
class LockMainPasswordClickListener implements DialogInterface.OnClickListener{
	final LockMainActivity activity;

	LockMainPasswordClickListener(LockMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(activity.hasPasswordSet()) {
			activity.openPasswordLock();
		} else {
			final Intent intent = new Intent();
			// Page type 1 is passed to the setup screen as the openLockPageType extra.
			intent.putExtra("openLockPageType", 1);
			activity.startActivity(intent, LockSettingPasswordActivity.class);
		}
	}
}
