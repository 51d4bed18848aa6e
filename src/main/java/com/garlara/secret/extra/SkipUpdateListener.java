/*
 * Negative button of the custom update dialog. It closes the dialog, stores KEY_HAS_NEWVERSION as
 * true, sets SettingActivity.isFinish to false, and then runs the caller's callback if one was
 * given, letting checkUpdate's caller continue.
 */
package com.garlara.secret.extra;

import android.content.DialogInterface;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.SettingActivity;

class SkipUpdateListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;
	final AppUpdater.UpdateCallback callback;

	SkipUpdateListener(AppUpdater updater, AppUpdater.UpdateCallback callback) {
		this.updater = updater;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PreferenceHelper.putBoolean3(updater.activity, "KEY_HAS_NEWVERSION", true);

		SettingActivity.isFinish = false;
		if (callback != null) {
			callback.onComplete();
		}
	}
}
