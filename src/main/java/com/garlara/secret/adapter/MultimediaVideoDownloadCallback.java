/*
 * Plays a video once its download finishes and forwards progress updates to
 * AvatarDownloadExecutor.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.executor.AvatarDownloadExecutor;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class MultimediaVideoDownloadCallback extends AjaxCallBack {
    final MultimediaClickListener clickListener;

    MultimediaVideoDownloadCallback(MultimediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Object object) {
        onFileDownloaded((File) object);
    }

    public void onFileDownloaded(File object) {
        super.onSuccess(object);
        if (object != null) {
            // 本地视频
            String path = object.getAbsolutePath();
            // Plays the downloaded file by its absolute path, keeping the screenshot path of the
            // original Multimedia.
            clickListener.adapter.playVideo(path, clickListener.media.getScreenShootPath());
        }
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        // The arguments are passed as current and then count, the reverse of onLoading's order.
        // notifyDataSetChanged then re-binds every visible row on each progress tick.
        AvatarDownloadExecutor.percent(current, count);
        clickListener.adapter.notifyDataSetChanged();
    }
}
