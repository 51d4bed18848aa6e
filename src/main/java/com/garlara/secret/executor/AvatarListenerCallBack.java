package com.garlara.secret.executor;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Hands a downloaded file's absolute path, or the download's error number, to an
 * AvatarExecutorListener.
 */
class AvatarListenerCallBack extends AjaxCallBack<File> {
	final AvatarDownloadExecutor.AvatarExecutorListener listener;

	AvatarListenerCallBack(AvatarDownloadExecutor.AvatarExecutorListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(File file) {
		super.onSuccess(file);
		if (listener != null) {
			listener.onComplete(file.getAbsolutePath());
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		if (listener != null) {
			listener.onError(errorNo);
		}
	}
}
