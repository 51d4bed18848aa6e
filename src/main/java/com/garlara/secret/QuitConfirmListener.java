package com.garlara.secret;

import android.content.DialogInterface;

/**
 * Confirm in the dialog that warns an owner or manager about leaving: gives up the role and
 * leaves the group.
 */
class QuitConfirmListener implements DialogInterface.OnClickListener {
	final ChatSettingActivity activity;

	QuitConfirmListener(ChatSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.quitConversation();
		}
	}
}
