/*
 * Handles the response to AppUpdater.checkUpdate. It stores the parsed VersionInfo in the updater.
 * When that version code is higher than the installed one, it opens the forced dialog if forcible
 * is 1 and the skippable dialog otherwise.
 */
package com.garlara.secret.extra;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.VersionInfo;

import net.tsz.afinal.http.AjaxCallBack;

class VersionCheckCallback extends AjaxCallBack {
	final AppUpdater updater;
	final AppUpdater.UpdateCallback callback;

	VersionCheckCallback(AppUpdater updater, AppUpdater.UpdateCallback callback) {
		this.updater = updater;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object t) {
		handleVersionResponse((String) t);
	}

	public void handleVersionResponse(String result) {
		super.onSuccess(result);
		ApiResponse response = new ApiResponse(result);
		// Becomes true only once a dialog has been shown. A parse error or a version that is not
		// newer leaves it false, so the callback still runs below.
		boolean isUpdate = false;
		if (response.isCodeOk()) {
			try {
				updater.versionInfo = JSON.parseObject(response.getInfo(), VersionInfo.class);
				if (updater.versionInfo.getVersionCode() > AppUpdater.currentVersionCode) {
					if (updater.versionInfo.getForcible() == 1) {
						updater.showForcedUpdateDialog();
					} else {
						updater.showUpdateDialog(callback);
					}
					isUpdate = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// When a dialog was shown, the dialog's listeners are responsible for the callback. The
		// forced dialog's listener never calls it.
		if (!isUpdate && callback != null) {
			callback.onComplete();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// A failed request still calls the callback, so the caller is not left waiting.
		if (callback != null) {
			callback.onComplete();
		}
	}
}
