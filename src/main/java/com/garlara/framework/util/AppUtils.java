package com.garlara.framework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 应用状态与安装
 */
public class AppUtils {

	public static boolean isAppInBackground(Context context) {
		return Tookit.isApplicationBroughtToBackground(context);
	}

	// 打开系统安装界面
	public static void installApk(Context context, String apkPath) {
		File file = new File(apkPath);
		if (!file.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
