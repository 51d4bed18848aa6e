/*
 * Confirm button handler that dismisses the dialog first, then sends the currently selected detail
 * through sendCall.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class MorningcallSendDialogListener implements DialogInterface.OnClickListener{
	
	final MorningcallSendActivity activity;

	MorningcallSendDialogListener(MorningcallSendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendCall(activity.detail);
	}
}
