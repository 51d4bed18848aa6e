/*
 * Positive button of the forced-update dialog. It keeps the dialog open, relabels the button to
 * show the update is in progress, and starts the download whose callback later finishes the
 * activity and launches the installer.
 */
package com.garlara.secret.extra;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garlara.framework.base.DialogUtils;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	UpdateConfirmListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtils.keepDialogOpen(dialog);
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setText("更新中...");
		updater.downloadApk();
	}
}
