/*
 * Handles the result of the plain APK download started by AppUpdater.downloadApk. On failure it
 * closes the activity; on success it also closes it, stores KEY_HAS_NEWVERSION as false and opens
 * the package installer on the saved file.
 */
package com.garlara.secret.extra;

import android.content.Intent;
import android.net.Uri;

import com.garlara.framework.util.PreferenceHelper;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class ApkDownloadCallback extends AjaxCallBack {
	final AppUpdater updater;

	ApkDownloadCallback(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onSuccess(Object t) {
		// The result is cast to File, but the install step reads updater.apkPath rather than this
		// object.
		handleDownloadComplete((File) t);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		updater.activity.finish();
	}

	public void handleDownloadComplete(File result) {
		super.onSuccess(result);
		updater.activity.finish();
		PreferenceHelper.putBoolean3(updater.activity, "KEY_HAS_NEWVERSION", false);

		// The intent is built from the path AppUpdater stored before the download began, with the
		// APK MIME type, so the system installer receives it.
		Uri uri = Uri.fromFile(new File(updater.apkPath));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		updater.activity.startActivity(intent);
	}
}
