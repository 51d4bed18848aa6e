/*
 * Downloads a video hotspot's file before opening it. A progress dialog shows while downloading. A
 * failure hides the dialog and shows a toast; success hides it, sets the video URL on the hotspot
 * and opens the detail through loadDetailByHotspot.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Hotspot;
import com.garlara.view.toast.IlunToast;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class HotspotMainVideoDownloadCallBack extends AjaxCallBack {
    final HotspotMainActivity activity;
    final Hotspot hotspot;
    final String videoUrl;

    HotspotMainVideoDownloadCallBack(HotspotMainActivity activity, Hotspot hotspot, String videoUrl) {
        this.activity = activity;
        this.hotspot = hotspot;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onSuccess(Object object) {
        File file = (File) object;

        handleVideoDownloaded(file);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress("加载中。。。");
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.hideProgress();
        IlunToast
                .show(activity.getApplicationContext(),
                        "下载失败");
    }

    /**
     * The downloaded File goes only to the base class. The hotspot receives the videoUrl given
     * when this callback was built.
     */
    public void handleVideoDownloaded(File file) {
        super.onSuccess(file);
        activity.hideProgress();
        hotspot.setVideoUrl(videoUrl);
        activity.loadDetailByHotspot(hotspot);
    }
}
