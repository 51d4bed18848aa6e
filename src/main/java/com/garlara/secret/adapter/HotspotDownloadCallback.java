/*
 * Handles a hotspot video download while the adapter shows progress. On success, the hotspot gets
 * the video URL and its detail page opens; on failure, progress is hidden and a download-failed
 * toast appears.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.api.Navigator;
import com.garlara.view.toast.IlunToast;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class HotspotDownloadCallback extends AjaxCallBack {

	final String videoUrl;
	final ChatAdapter adapter;
	final Hotspot hotspot;

	HotspotDownloadCallback(ChatAdapter adapter, Hotspot hotspot,
			String videoUrl) {
		this.adapter = adapter;
		this.hotspot = hotspot;
		this.videoUrl = videoUrl;
	}

	@Override
	public void onSuccess(Object t) {
		onDownloaded((File) t);
	}

	@Override
	public void onStart() {
		super.onStart();
		adapter.showProgress();
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String msg) {
		super.onFailure(t, strMsg, msg);
		adapter.hideProgress();
		IlunToast.show(adapter.chatActivity, "下载失败");
	}

	public void onDownloaded(File file) {
		super.onSuccess(file);
		adapter.hideProgress();
		// The URL is set only in this success path, so the hotspot carries it only after the
		// download completes.
		hotspot.setVideoUrl(videoUrl);
		Navigator.openHotspotDetail(adapter.chatActivity, hotspot);
	}

}
