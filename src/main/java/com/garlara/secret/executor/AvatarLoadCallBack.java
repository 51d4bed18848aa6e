/*
 * Turns a ready media file into its absolute path for a StringResultCallback.
 * AvatarDownloadExecutor.getLocalFile hands it to downloadAvatar, which calls onSuccess for a
 * local, cached or newly downloaded file.
 */
package com.garlara.secret.executor;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class AvatarLoadCallBack extends AjaxCallBack<File> {
	final AvatarDownloadExecutor owner;
	final BaseExcutor.StringResultCallback callback;

	AvatarLoadCallBack(AvatarDownloadExecutor owner, BaseExcutor.StringResultCallback callback){
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(File t) {
		onFileReady(t);
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);

	}

	public void onFileReady(final File file) {
		super.onSuccess(file);
		final String filePath = file.getAbsolutePath();
		File existedFile = new File(filePath);
		// The path is reported only if the file exists and a callback was given; otherwise the
		// caller hears nothing.
		if (existedFile.exists()) {
			if (callback != null) {
				callback.onStringResult(filePath);
			}
		}
	}
}
