package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.face.lock.GestureSettingActivity;

/**
 * Gesture option: with a gesture set it calls openPatternLock, otherwise it opens gesture setup.
 */
class LockPatternClickListener implements DialogInterface.OnClickListener {
	final LockPatternActivity activity;

	LockPatternClickListener(LockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(activity.hasGesturePassword()) {
			activity.openPatternLock();
		} else {
			activity.startActivity(GestureSettingActivity.class);
		}
	}
}
