/*
 * Confirm-button handler that closes the dialog and asks the owner's reportExecutor to remove the
 * user identified by sessionKey and cid, handing the result to a RemoveResultCallback built from
 * this listener.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

class DeleteChatListener implements DialogInterface.OnClickListener {

	final ChatAdapter owner;
	final String sessionKey;
	final long cid;

	DeleteChatListener(ChatAdapter owner, String sessionKey, long cid) {
		this.owner = owner;
		this.sessionKey = sessionKey;
		this.cid = cid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.reportExecutor.removeUser(sessionKey, cid,
				new RemoveResultCallback(this));
	}
}
