/*
 * Dialog button listener whose click does nothing; it keeps the activity reference but never reads
 * it.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ClearStorageCancelListener implements DialogInterface.OnClickListener {
	final ClearStorageSpaceDiagramActivity activity;
	
	ClearStorageCancelListener(ClearStorageSpaceDiagramActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
