/*
 * Positive button of the optional dialog: it starts the APK download with a progress notification
 * and does not dismiss the dialog itself.
 */
package com.garlara.secret.extra;

import android.content.DialogInterface;

class ShowNotificationListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	ShowNotificationListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updater.startDownloadWithNotification();
	}
}
