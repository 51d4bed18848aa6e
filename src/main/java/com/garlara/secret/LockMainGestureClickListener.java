/*
 * Gesture option of the lock dialog: when a gesture password already exists it enables the image
 * lock, otherwise it opens gesture setup so that one can be created first.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.face.lock.GestureSettingActivity;

class LockMainGestureClickListener implements DialogInterface.OnClickListener{
	final LockMainActivity activity;

	LockMainGestureClickListener(LockMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(activity.hasGesturePassword()) {
			activity.enableImageLock();
		} else {
			activity.startActivity(GestureSettingActivity.class);
		}
	}
}
