/*
 * Asks the server for the latest Android version record and compares its versionCode with the
 * installed one, which the constructor reads into a static field. When the server's code is
 * higher, it shows one of two dialogs. The forced dialog cannot be cancelled; it downloads the
 * APK, finishes the activity and opens the installer. The optional dialog's accept path posts a
 * progress notification, then downloads while updating it. Shared state links the steps:
 * versionInfo is filled by the network callback and read by the dialogs and downloads. The
 * notification fields must exist before doloadFile's callbacks touch them. The KEY_HAS_NEWVERSION
 * preference is set true when the user declines and false after a successful download.
 */
package com.garlara.secret.extra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.Params;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.IlunToast;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.VersionInfo;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;
import com.garlara.view.CuystomAlertDialog;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class CheckVersionController {

	private Activity context;

	private VersionInfo versionInfo;
	/**
	 * Static, so every instance shares it and each constructor overwrites it; if the package
	 * lookup fails it stays 0, and any positive server versionCode then counts as newer.
	 */
	public static int localVersion = 0;// 本地版本
	private String app_name;
	private Intent updateIntent;
	private String filePath; // 下载路径
	private PendingIntent pendingIntent;
	private NotificationManager notificationManager;
	private Notification notification;
	private RemoteViews contentView;
	private Class taggetClass;
	/**
	 * Last integer percentage pushed to the notification; onLoading compares against it to skip
	 * redundant refreshes.
	 */
	private int current_progress;//实时下载的进度

	private int progress_count;//进度条大小

	/**
	 * 本地下载的apk路径
	 */
	private String localTempPath;

	/**
	 * taggetClass is the activity that the download notification opens when tapped.
	 */
	public CheckVersionController(Activity context, Class taggetClass) {
		this.context = context;
		this.taggetClass = taggetClass;
		PackageInfo pi;
		try {
			pi = context.getApplicationContext().getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			localVersion = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Silent check: parse errors are swallowed by the catch, and nothing is shown when the app is
	 * current. A forcible value of 1 picks the blocking dialog; any other value picks the optional
	 * one.
	 */
	public void checkVersion() {

		Params params = new Params();
		params.put("os", "android");
		//请求网络
		FinalHttp fh = BaseApplication.getInstance().getFinalHttp();
		String url = ApiConstans.getUrl(ApiConstans.EXTRA_CHECKVERSION,
				params.getParams());
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					try {
						versionInfo = JSON.parseObject(data.getDataJson(),
								VersionInfo.class);
						// Example: server 12 and local 11 shows a dialog; 11 against 11 does
						// nothing.
						if (versionInfo.getVersionCode() > localVersion) {//有新版本
							if (versionInfo.getForcible() == 1) {//强制更新
								updateNoticeForcible();
							} else {
								updateNotice();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});
	}

	/**
	 * User-initiated variant: it ignores the forcible flag, always offers the optional dialog, and
	 * shows a toast when the server code is not higher.
	 */
	public void checkVersionAndAlert() {
		FinalHttp fh = BaseApplication.getInstance().getFinalHttp();
		Params params = new Params();
		params.put("os", "android");
		String url = ApiConstans.getUrl(ApiConstans.EXTRA_CHECKVERSION,
				params.getParams());
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					versionInfo = JSON.parseObject(data.getDataJson(),
							VersionInfo.class);
					if (versionInfo.getVersionCode() > localVersion) {//有新版本
						updateNotice();
					} else {//本地版本就是最新的
						new IlunToast(context).show("当前客户端已是最新版本");
					}
				}
			}
		});
	}


    //强制更新
	private void updateNoticeForcible() {

		app_name = context.getResources().getString(R.string.app_name);
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle("版本更新提示")//
				.setMessage(versionInfo.getVersionInfo())//
				.setPositiveButton("立即更新",//
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								UIControllor.disableClose(dialog);
								((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
										.setText("更新中...");
								// The button label changes before the download begins, so the user
								// sees that the tap was taken while the dialog stays up.
								doloadAndInstallFile();
							}
						});
		// With setCancelable(false), the back key and outside touches cannot dismiss the dialog,
		// so the only way forward is the update button.
		alert.setCancelable(false);
		AlertDialog dialog = alert.create();
		dialog.show();
	}

	// 先下载，下载完成后安装
	private void doloadAndInstallFile() {
		// The local target is the temp directory plus the file name taken from the URL; it is kept
		// in a field because the success callback reads it.
		filePath = versionInfo.getAppurl();
		FinalHttp http = BaseApplication.getInstance().getFinalHttp();
		String filename = FileUtils.getFileName(filePath);
		localTempPath = FileUtils.getTempPath() + filename;
		http.download(filePath, localTempPath,
				new AjaxCallBack<File>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// On failure the hosting activity is finished.
						context.finish();
					}

					@Override
					public void onSuccess(File t) {
						super.onSuccess(t);
						// The new-version flag is cleared, then the system installer is opened
						// through ACTION_VIEW with the APK MIME type.
						context.finish();
						DataProvider.setEditor(context, "KEY_HAS_NEWVERSION", false);
						Uri uri = Uri.fromFile(new File(localTempPath));
						// 安装
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(uri,
								"application/vnd.android.package-archive");
						context.startActivity(intent);
					}

				});
	}


	/**
	 * Accepting starts the notification-driven download in update(); declining stores
	 * KEY_HAS_NEWVERSION as true.
	 */
	private void updateNotice() {
		if (versionInfo != null) {
			app_name = context.getResources().getString(R.string.app_name);
			CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
            builder.setInnerTitle("版本更新提示");
			builder.setContent(versionInfo.getVersionInfo());
			builder.setPositiveButton(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    update();
                }
            }, "立即更新");
			builder.setNegativeButton(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    DataProvider.setEditor(context, "KEY_HAS_NEWVERSION", true);
                }
            }, "暂不更新");
            builder.create().show();

		}
	}
	/**
	 * Same accept and decline behaviour as updateNotice, built on the platform AlertDialog.
	 */
	private void updateNoticeOld() {
		if (versionInfo != null) {
			app_name = context.getResources().getString(R.string.app_name);
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setTitle("版本更新提示").setMessage(versionInfo.getVersionInfo())
					.setPositiveButton("立即更新",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									update();
								}
							})
					.setNegativeButton("暂不更新",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
									DataProvider.setEditor(context, "KEY_HAS_NEWVERSION", true);
								}
							});

			AlertDialog dialog = alert.create();
			dialog.show();
		}
	}

	/**
	 * Order matters: the download callbacks dereference notification, notificationManager and
	 * pendingIntent, which only createNotification assigns.
	 */
	private void update() {
		filePath = versionInfo.getAppurl();
		createNotification();
		doloadFile();

	}

	@SuppressWarnings("deprecation")
	private void createNotification() {
		// 创建一个NotificationManager的引用
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// 定义Notification的各种属性
		notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "开始下载";
		// The custom layout starts at 0% on a bar with maximum 100, matching the scale that
		// getPrecentInt produces.
		contentView = new RemoteViews(context.getPackageName(),R.layout.update_notification);
		contentView.setTextViewText(R.id.title, "正在下载");
		contentView.setTextViewText(R.id.content, "0%");
		contentView.setProgressBar(R.id.down_pb, 100, 0, false);
		// 指定个性化视图
		notification.contentView = contentView;

		// 指定内容意图
		updateIntent = new Intent(context, taggetClass);
		updateIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_ACTIVITY_SINGLE_TOP makes a tap reuse taggetClass if it is already on top, rather
		// than stacking a new copy.
		pendingIntent = PendingIntent.getActivity(context, 0, updateIntent, 0);
		notification.contentIntent = pendingIntent;
		// 绑定Notification，发送通知请求
		notificationManager.notify(2, notification);
	}

	/**
	 * 下载应用
	 */
	private void doloadFile() {
		FinalHttp http = BaseApplication.getInstance().getFinalHttp();
		
		String filename = FileUtils.getFileName(filePath);
	     localTempPath = FileUtils.getTempPath()+filename;
		http.download(filePath, localTempPath,
					new AjaxCallBack<File>() {
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							// 下载失败
							notification.setLatestEventInfo(context, app_name,
									"下载失败", pendingIntent);
							notificationManager.notify(2, notification);
						}

						@Override
						public void onStart() {
							super.onStart();
							progress(true, 100);
						}

						@Override
						public void onSuccess(File t) {
							super.onSuccess(t);
							DataProvider.setEditor(context, "KEY_HAS_NEWVERSION", false);
							Uri uri = Uri.fromFile(new File(localTempPath));
							// 安装
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(uri,
									"application/vnd.android.package-archive");
							// The content intent is swapped for the installer intent, so from now
							// on tapping the notification opens the downloaded APK rather than
							// taggetClass.
							pendingIntent = PendingIntent.getActivity(context,
									0, intent, 0);
							notification.setLatestEventInfo(context, app_name,
									"下载成功，点击安装", pendingIntent);
							notificationManager.notify(2, notification);
							// The installer opens on its own only when Tookit reports the app is
							// not in the background; otherwise the notification is the way in.
							if(!Tookit.isApplicationBroughtToBackground(context)){
								Tookit.openApkFile(context, localTempPath);
							}
							
						}

						@Override
						public void onLoading(long count, long current) {
							// Arguments go as (current, count) to match getPrecentInt's (progress,
							// fileSize).
							int progress = getPrecentInt(current,count);
							// Example: a 10,000,000-byte file reported in many small chunks
							// refreshes only when the whole percent changes, so about a hundred
							// notifies at most.
							if (progress != current_progress) {// 本次下载进度不一致的时候才进行消息通知的刷新，防止刷新次数过多
								current_progress = progress;
								progress_count = 100;
								// At 100 the bar is hidden and current_progress resets to 0;
								// onSuccess later replaces the text again.
								if (current_progress == 100) {// 下载完成
									current_progress = 0;
									notification.contentView.setViewVisibility(
											R.id.down_pb, View.GONE);
									notification.tickerText = "下载完成";
									notification.setLatestEventInfo(
											context, "应用下载完成", "点击安装",
											notification.contentIntent);

									notificationManager.notify(2,
											notification);
								} else {
									notification.contentView.setProgressBar(
											R.id.down_pb, progress_count,
											current_progress, false);
									notification.contentView.setTextViewText(
											R.id.title, "下载中...");
									notification.contentView.setTextViewText(
											R.id.content, current_progress + "%");
									notificationManager.notify(2,
											notification);
								}
							}
							super.onLoading(count, current);
						}
					});
	}

	/**
	 * 获取百分比
	 */
	private static int getPrecentInt(long progress,long fileSize){
		if(fileSize<=0){
			return 0;
		}
		if(progress>fileSize){
			return 100;
		}
		return (int) (100L * progress / fileSize);
	}

}
