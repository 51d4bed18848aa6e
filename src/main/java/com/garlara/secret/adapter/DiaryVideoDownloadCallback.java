/*
 * Receives the result of a video download started by MediaClickListener. On success the downloaded
 * file is played through playVideo, with the item's screenshot path as the image. Each progress
 * update is passed to AvatarDownloadExecutor.percent and redraws the list.
 */
package com.garlara.secret.adapter;

import java.io.File;

import com.garlara.secret.executor.AvatarDownloadExecutor;

import net.tsz.afinal.http.AjaxCallBack;

class DiaryVideoDownloadCallback extends AjaxCallBack {
    final MediaClickListener clickListener;

    DiaryVideoDownloadCallback(MediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Object t) {
        // The download result is expected to be a File; any other type throws ClassCastException.
        onFileDownloaded((File) t);
    }

    public void onFileDownloaded(File t) {
        super.onSuccess(t);
        // A null result ends quietly without playback.
        if (t != null) {
            String path = t.getAbsolutePath();
            this.clickListener.adapter.playVideo(path, this.clickListener.multimedia.getScreenShootPath());
        }
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        AvatarDownloadExecutor.percent(current, count);
        // Every progress callback rebinds all rows of the adapter, not just the downloading one.
        this.clickListener.adapter.notifyDataSetChanged();
    }
}
