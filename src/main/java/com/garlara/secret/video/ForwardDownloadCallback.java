package com.garlara.secret.video;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * A remote cover is saved locally first; the video is then forwarded with that cover.
 */
class ForwardDownloadCallback extends AjaxCallBack<File> {
    final VideoPlayFitActivity activity;
    final String videoPath;

    ForwardDownloadCallback(VideoPlayFitActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void onSuccess(File file) {
        super.onSuccess(file);
        if (file != null) {
            activity.mediaSaver.shareImage(videoPath, file.getAbsolutePath());
        }
    }
}
