/*
 * Positive button of the custom update dialog. It closes the dialog, starts the download with a
 * progress notification, and calls the callback right away instead of waiting for the download to
 * finish.
 */
package com.garlara.secret.extra;

import android.content.DialogInterface;

class UpdateNowListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;
	final AppUpdater.UpdateCallback callback;

	UpdateNowListener(AppUpdater updater, AppUpdater.UpdateCallback callback) {
		this.updater = updater;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.startDownloadWithNotification();
		if (callback != null) {
			callback.onComplete();
		}
	}
}
