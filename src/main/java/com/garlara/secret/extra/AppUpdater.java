/*
 * Checks the server for a newer app version and walks the user through updating. checkUpdate and
 * checkVersion both request the same endpoint with os=android. Their callbacks fill versionInfo
 * and then open one of the dialogs, whose button listeners call downloadApk or
 * startDownloadWithNotification. Those methods store apkPath and pass this instance to a download
 * callback, which reads and writes activity, apkPath, appName and the notification fields
 * directly. For that reason versionInfo must be set before any dialog or download method runs.
 */
package com.garlara.secret.extra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RemoteViews;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.VersionInfo;
import com.garlara.view.CuystomAlertDialog;

import net.tsz.afinal.FinalHttp;

public class AppUpdater {

	/**
	 * Static, and refreshed from the package manager by every constructor call. If the lookup
	 * fails it keeps its previous value, which is 0 before any success, and then every server
	 * version code above 0 counts as newer.
	 */
	public static int currentVersionCode = 0;
	Activity activity;
	VersionInfo versionInfo;
	String appName;
	private String appUrl;
	/**
	 * Set by both download paths just before the download starts; the download callbacks read it
	 * afterwards to build the install intent.
	 */
	String apkPath;
	NotificationManager notificationManager;
	Notification notification;
	PendingIntent pendingIntent;
	private Intent intent;
	private RemoteViews notificationView;
	/**
	 * progress holds the last percent drawn in the notification, so DownloadProgressCallback
	 * redraws only when that percent changes. progressMax is set to 100 there.
	 */
	int progressMax;
	int progress;
	private Class targetClass;

	public AppUpdater(Activity activity, Class targetClass) {
		this.activity = activity;
		this.targetClass = targetClass;
		try {
			currentVersionCode = activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The result goes to VersionCheckCallback, which may open the forced or the skippable dialog.
	 * The callback may be null.
	 */
	public void checkUpdate(UpdateCallback callback) {
		FinalHttp finalHttp = BaseApplication.getInstance().getFinalHttp();
		RequestParams params = new RequestParams();
		params.put("os", "android");
		String url = ApiUrls.buildUrlWithParams(ApiUrls.blankPath5, params.getParams());
		finalHttp.get(url, new VersionCheckCallback(this, callback));
	}

	/**
	 * ManualVersionCheckCallback opens the skippable dialog with no callback, or shows a toast
	 * when the installed version is already current.
	 */
	public void checkVersion() {
		FinalHttp finalHttp = BaseApplication.getInstance().getFinalHttp();
		RequestParams params = new RequestParams();
		params.put("os", "android");
		String url = ApiUrls.buildUrlWithParams(ApiUrls.blankPath5, params.getParams());
		finalHttp.get(url, new ManualVersionCheckCallback(this));
	}

	final void showForcedUpdateDialog() {
		appName = activity.getResources().getString(R.string.app_name);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("版本更新提示").setMessage(versionInfo.getVersionInfo()).setPositiveButton("立即更新", new UpdateConfirmListener(this));
		// The dialog cannot be cancelled and has only a positive button, so the user cannot
		// dismiss it. UpdateConfirmListener keeps it open while downloadApk runs.
		builder.setCancelable(false);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Does nothing when versionInfo is null. Otherwise both button listeners receive the callback
	 * and run it after the user's choice.
	 */
	final void showUpdateDialog(UpdateCallback callback) {
		if (versionInfo != null) {
			appName = activity.getResources().getString(R.string.app_name);
			CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(activity);
			builder.setInnerTitle("版本更新提示");
			builder.setContent(versionInfo.getVersionInfo());
			builder.setPositiveButton(new UpdateNowListener(this, callback), "立即更新");
			builder.setNegativeButton(new SkipUpdateListener(this, callback), "暂不更新");
			builder.create().show();
		}
	}

	/**
	 * Downloads without a notification; ApkDownloadCallback then finishes the activity and starts
	 * the installer. The file is saved in the temp directory under the name taken from the URL.
	 */
	final void downloadApk() {
		appUrl = versionInfo.getAppurl();
		FinalHttp finalHttp = BaseApplication.getInstance().getFinalHttp();
		String fileName = MediaFileUtils.getFileName(appUrl);
		apkPath = MediaFileUtils.ensureTempDir() + fileName;
		finalHttp.download(appUrl, apkPath, new ApkDownloadCallback(this));
	}

	private void showOptionalDialog() {
		if (versionInfo != null) {
			appName = activity.getResources().getString(R.string.app_name);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("版本更新提示").setMessage(versionInfo.getVersionInfo()).setPositiveButton("立即更新", new ShowNotificationListener(this)).setNegativeButton("暂不更新", new DismissUpdateListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

	/**
	 * createNotification must run before the download, because DownloadProgressCallback uses
	 * notification and notificationManager from its first onStart onward.
	 */
	final void startDownloadWithNotification() {
		appUrl = versionInfo.getAppurl();
		createNotification();
		downloadApkFile();
	}

	private void createNotification() {
		notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "开始下载";

		notificationView = new RemoteViews(activity.getPackageName(), R.layout.update_notification);
		notificationView.setTextViewText(R.id.title, "正在下载");
		notificationView.setTextViewText(R.id.content, "0%");
		// The bar starts at 0 of 100, the same percent scale that calculatePercent produces.
		notificationView.setProgressBar(R.id.down_pb, 100, 0, false);
		notification.contentView = notificationView;

		// Tapping the notification during the download opens targetClass. SINGLE_TOP reuses an
		// instance already on top of the stack instead of adding another.
		intent = new Intent(activity, targetClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
		notification.contentIntent = pendingIntent;
		// DownloadProgressCallback reuses id 2, so every later update replaces this same
		// notification entry.
		notificationManager.notify(2, notification);
	}

	private void downloadApkFile() {
		FinalHttp finalHttp = BaseApplication.getInstance().getFinalHttp();
		String fileName = MediaFileUtils.getFileName(appUrl);
		apkPath = MediaFileUtils.ensureTempDir() + fileName;
		finalHttp.download(appUrl, apkPath, new DownloadProgressCallback(this));
	}


	/**
	 * Lets the caller of checkUpdate continue once the check or the dialog choice is finished.
	 */
	public static interface UpdateCallback {

		void onComplete();
	}

	/**
	 * Turns bytes loaded into a 0–100 percent. A total of 0 or less gives 0, and current above
	 * total is capped at 100. Example: 512000 of 2048000 gives 51200000 / 2048000 = 25. The
	 * multiplication is done in long, so large file sizes do not overflow before the division.
	 */
	static int calculatePercent(long current, long total) {
		if (total <= 0) {
			return 0;
		} else if (current > total) {
			return 100;
		} else {
			return (int) (current * 100 / total);
		}
	}
}
