/*
 * Handles the response to AppUpdater.checkVersion. On a success code it parses VersionInfo into
 * the updater, then either opens the skippable dialog with no callback or shows a toast saying the
 * client is already current. A failed request only sets SettingActivity.isFinish to false.
 */
package com.garlara.secret.extra;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.SettingActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.VersionInfo;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class ManualVersionCheckCallback extends AjaxCallBack {
	final AppUpdater updater;

	ManualVersionCheckCallback(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onSuccess(Object t) {
		handleVersionResponse((String) t);
	}

	public void handleVersionResponse(String result) {
		super.onSuccess(result);
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			updater.versionInfo = JSON.parseObject(response.getInfo(), VersionInfo.class);
			// This path ignores the forcible flag, so a newer version always gets the skippable
			// dialog here.
			if (updater.versionInfo.getVersionCode() > AppUpdater.currentVersionCode) {
				updater.showUpdateDialog(null);
			} else {
				new IlunToast(updater.activity).show("当前客户端已是最新版本");
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		SettingActivity.isFinish = false;
	}
}
