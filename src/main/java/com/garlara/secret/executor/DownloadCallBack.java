/*
 * Wraps the caller's AjaxCallBack for a network download in downloadAvatar and forwards start,
 * progress, failure and success to it. The wrapped callback must be non-null, since each forward
 * calls it unchecked.
 */
package com.garlara.secret.executor;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class DownloadCallBack extends AjaxCallBack<File> {
	final AvatarDownloadExecutor owner;
	final AjaxCallBack callback;
	final String url;
	final String localPath;
	DownloadCallBack(AvatarDownloadExecutor owner,AjaxCallBack callback,String url,String localPath){
		this.owner = owner;
		this.callback = callback;
		this.url = url;
		this.localPath = localPath;
	}

	@Override
	public void onSuccess(File t) {
		onDownloaded(t);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		this.callback.onFailure(t, errorNo, strMsg);
	}

	@Override
	public void onStart() {
		super.onStart();
		this.callback.onStart();

		// progress(true, 100) is called on this wrapper, not on the wrapped callback, after the
		// wrapped callback has been told of the start.
		progress(true, 100);
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		this.callback.onLoading(count, current);
		
	}

	public void onDownloaded(final File file) {
		super.onSuccess(file);
		// The URL is mapped to localPath before the caller is told. A later downloadAvatar for the
		// same URL then finds the file through findCachedFile instead of downloading it again.
		owner.imageCache.cacheMedia(url, localPath);
		this.callback.onSuccess(file);
	}
}
