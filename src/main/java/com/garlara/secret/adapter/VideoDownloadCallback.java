/*
 * Download callback for a hotspot video. The adapter's progress indicator is shown when the
 * download starts and hidden on either outcome. A failure shows a "download failed" toast; a
 * success opens the hotspot detail screen.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.api.Navigator;
import com.garlara.view.toast.IlunToast;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class VideoDownloadCallback extends AjaxCallBack {
    final PosterChatAdapter chatAdapter;
    final Hotspot hotspot;
    final String videoUrl;

    VideoDownloadCallback(PosterChatAdapter chatAdapter, Hotspot hotspot, String videoUrl) {
        super();
        this.chatAdapter = chatAdapter;
        this.hotspot = hotspot;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onSuccess(Object file) {
        this.handleDownload((File)file);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.chatAdapter.showProgress();
    }

    @Override
    public void onFailure(Throwable throwable, int iLen, String str) {
        super.onFailure(throwable, iLen, str);
        this.chatAdapter.hideProgress();
        String message = "下载失败";
        IlunToast.show(this.chatAdapter.activity, message);
    }

    public void handleDownload(File file) {
        super.onSuccess(file);
        this.chatAdapter.hideProgress();
        // Before the detail screen opens, the hotspot gets the video URL passed at construction,
        // not the downloaded file's path.
        this.hotspot.setVideoUrl(this.videoUrl);
        Navigator.openHotspotDetail(this.chatAdapter.activity, this.hotspot);
    }
}
