/*
 * Drives the status-bar notification created by AppUpdater.createNotification while the APK
 * downloads. onLoading redraws the progress bar when the percent changes, and onFailure shows a
 * failure text. On success it clears the new-version flag, points the notification at the
 * installer, and installs at once when the app is in the foreground. Every update reuses
 * notification id 2 and the updater's shared notification fields.
 */
package com.garlara.secret.extra;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garlara.framework.util.AppUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.SettingActivity;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class DownloadProgressCallback extends AjaxCallBack {
	final AppUpdater updater;

	DownloadProgressCallback(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onSuccess(Object t) {
		handleDownloadComplete((File) t);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		updater.notification.setLatestEventInfo(updater.activity, updater.appName, "下载失败", updater.pendingIntent);
		updater.notificationManager.notify(2, updater.notification);
		// SettingActivity.isFinish is set to false on both failure and success.
		SettingActivity.isFinish = false;
	}

	@Override
	public void onStart() {
		super.onStart();
		progress(true, 100);
	}

	public void handleDownloadComplete(File result) {
		super.onSuccess(result);
		PreferenceHelper.putBoolean3(updater.activity, "KEY_HAS_NEWVERSION", false);

		SettingActivity.isFinish = false;
		Uri uri = Uri.fromFile(new File(updater.apkPath));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// The pending intent is replaced, so tapping the finished notification opens the installer
		// instead of targetClass.
		updater.pendingIntent = PendingIntent.getActivity(updater.activity, 0, intent, 0);
		updater.notification.setLatestEventInfo(updater.activity, updater.appName, "下载成功，点击安装", updater.pendingIntent);
		updater.notificationManager.notify(2, updater.notification);
		// Installs immediately only when the app is in the foreground; otherwise the user installs
		// from the notification.
		if (!AppUtils.isAppInBackground(updater.activity)) {
			AppUtils.installApk(updater.activity, updater.apkPath);
		}
	}

	@Override
	public void onLoading(long count, long current) {
		int percent = AppUpdater.calculatePercent(current, count);
		// Redraws only when the whole-number percent changes. For example, 1,000,000 and 1,050,000
		// of 10,000,000 bytes both give 10, so the second call does nothing.
		if (percent != updater.progress) {
			updater.progress = percent;
			updater.progressMax = 100;

			// At 100 the bar is hidden and the text switches to a completed message. progress is
			// reset to 0, so a later 100 would redraw again.
			if (updater.progress == 100) {
				updater.progress = 0;
				updater.notification.contentView.setViewVisibility(R.id.down_pb, View.GONE);
				updater.notification.tickerText = "下载完成";
				updater.notification.setLatestEventInfo(updater.activity, "应用下载完成", "点击安装", updater.notification.contentIntent);
				updater.notificationManager.notify(2, updater.notification);
			} else {
				updater.notification.contentView.setProgressBar(R.id.down_pb, updater.progressMax, updater.progress, false);
				updater.notification.contentView.setTextViewText(R.id.title, "下载中...");
				updater.notification.contentView.setTextViewText(R.id.content, updater.progress + "%");
				updater.notificationManager.notify(2, updater.notification);
			}
		}
		super.onLoading(count, current);
	}
}
