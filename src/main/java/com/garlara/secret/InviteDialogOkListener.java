/*
 * Dialog button handler that shares an empty text through the activity's share helper; it does not
 * dismiss the dialog itself.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class InviteDialogOkListener implements DialogInterface.OnClickListener {
	final InviteChatFriendActivity activity;

	InviteDialogOkListener(InviteChatFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.shareHelper.shareText("");
	}
}
