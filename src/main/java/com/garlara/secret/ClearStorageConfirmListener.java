/*
 * Dialog button listener that starts a new ClearStorageTask belonging to the activity on each
 * click.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ClearStorageConfirmListener implements DialogInterface.OnClickListener {
	final ClearStorageSpaceDiagramActivity activity;
	
	ClearStorageConfirmListener(ClearStorageSpaceDiagramActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity.new form is needed to create an inner-class instance tied to this activity.
		activity.new ClearStorageTask().execute();
	}
}
