/*
 * Dialog button handler that ignores which button was pressed, closes the dialog and opens the
 * user card screen with the owning executor's context.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.secret.api.Navigator;

class ClearCacheClickListener implements DialogInterface.OnClickListener {
	final ConversationExecutor owner;
	ClearCacheClickListener(ConversationExecutor owner){
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Navigator.openUserCard(this.owner.context);
	}
}
