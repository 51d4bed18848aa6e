/*
 * Handles the end of a GIF download started by GifLoader.display. On success it reads the
 * downloaded file, shows its bytes in the view and caches them in the loader's DiskCache under the
 * URL. On failure it shows failureResId when that is above 0.
 */
package com.garlara.framework.image;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

import pl.droidsonroids.gif.GifImageView;

class GifDownloadCallback extends AjaxCallBack {

	final GifImageView view;
	final String url;
	final int failureResId;
	final GifLoader loader;
	
	GifDownloadCallback(GifLoader loader, GifImageView view, String url,
			int failureResId) {
		this.loader = loader;
		this.view = view;
		this.url = url;
		this.failureResId = failureResId;
	}

	@Override
	public void onSuccess(Object t) {
		onDownloaded((File) t);
	}

	public void onDownloaded(File t) {
		super.onSuccess(t);
		if (t != null) {
			byte[] gifData = GifLoader.readFile(t);
			loader.setGifBytes(view, gifData);
			loader.cache.put(url, gifData);
			// The temp file is only removed when the VM exits.
			t.deleteOnExit();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		if (failureResId > 0) {
			view.setImageResource(failureResId);
		}
	}

}
