/*
 * Dialog button handler that only dismisses the dialog; it does not use its stored activity
 * reference.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class InviteDialogDismissListener implements DialogInterface.OnClickListener {
	final InviteChatFriendActivity activity;

	InviteDialogDismissListener(InviteChatFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
