/*
 * Confirm handler on the space info screen that dismisses the dialog, has the executor clear the
 * current conversation, and sets the activity result to OK.
 */
package com.garlara.secret.spacestation;

import android.app.Activity;
import android.content.DialogInterface;

class RemoveSpaceClickListener implements DialogInterface.OnClickListener{
	final SpaceInfoActivity activity;
	RemoveSpaceClickListener(SpaceInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.spaceExecutor.clearConversation(activity.conversation);
		activity.setResult(Activity.RESULT_OK);
	}

}
