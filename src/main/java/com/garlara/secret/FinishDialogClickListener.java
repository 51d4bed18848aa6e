package com.garlara.secret;

import android.content.DialogInterface;

/**
 * Cancel in the join-notes dialog: without notes there is no group to create, so the screen closes.
 */
class FinishDialogClickListener implements DialogInterface.OnClickListener {
	final GroupCreateFirstActivity activity;

	FinishDialogClickListener(GroupCreateFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			dialog.dismiss();
		}
		activity.finish();
	}
}
