/*
 * Handles the "later" button of the optional dialog: it closes the dialog and stores
 * KEY_HAS_NEWVERSION as true, the flag the download callbacks set back to false after a successful
 * download.
 */
package com.garlara.secret.extra;

import android.content.DialogInterface;

import com.garlara.framework.util.PreferenceHelper;

class DismissUpdateListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	DismissUpdateListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PreferenceHelper.putBoolean3(updater.activity, "KEY_HAS_NEWVERSION", true);
	}
}
