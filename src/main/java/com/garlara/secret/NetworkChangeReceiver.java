package com.garlara.secret;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlara.framework.util.NetworkUtils;

/**
 * 网络状态变更：网络恢复且图片列表还没有取到时，重新请求图片，并让轮播从头再来。
 */
class NetworkChangeReceiver extends BroadcastReceiver {
	final NewUserSelectActivity2 activity;

	NetworkChangeReceiver(NewUserSelectActivity2 ctx) {
		this.activity = ctx;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The sticky broadcast delivered on registration lands here too; it only asks again when
		// the lists are still missing, so a loaded screen is left alone.
		if (NetworkUtils.isNetworkAvailable(context) && activity.handler != null
				&& activity.hasEmptyList()) {
			activity.requestPictures(activity.userId, activity.pageSize, activity.pageNumber);
			activity.handler.removeCallbacks(activity.coverShowRunnable);
			activity.handler.postDelayed(activity.coverShowRunnable, 2000);
		}
	}
}
