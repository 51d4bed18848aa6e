/*
 * Dialog click listener that passes the dialog and button index unchanged to
 * WebCommonActivity.onClick, where the handling lives.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class WebDialogClickListener implements DialogInterface.OnClickListener {

	final WebCommonActivity activity;

	WebDialogClickListener(WebCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.onClick(dialog, which);
	}

}
