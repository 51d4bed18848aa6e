/*
 * Tracks a video download for the secret being viewed. Each progress callback turns the byte
 * counts into a percentage through the video executor, stores it on the current secret and
 * refreshes the pager. On success, the downloaded file's path replaces the secret's video URL and
 * content text, the video layout is shown, and playback starts.
 */
package com.garlara.secret;

import android.view.View;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class CurrentSecretVideoDownloadCallBack extends AjaxCallBack {
    final PhotoWallShowActivity activity;

    CurrentSecretVideoDownloadCallBack(PhotoWallShowActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(Object t) {
        onVideoDownloaded((File) t);
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onLoading(long count, long current) {
        super.onLoading(count, current);
        int percent = activity.videoExecutor.percent(current, count);
        this.activity.currentSecret.setProgress(percent);
        this.activity.pagerAdapter.notifyDataSetChanged();
    }

    public void onVideoDownloaded(File file) {
        super.onSuccess(file);
        String path = file.getAbsolutePath();
        File dFile = new File(path);
        // Playback starts only if the file is on disk; otherwise the secret's fields stay
        // unchanged.
        if (dFile.exists()) {
            this.activity.currentSecret.getDetail().setVideoUrl(path);
            this.activity.currentSecret.setContentText(path);

            this.activity.videoLayout.setVisibility(View.VISIBLE);
            this.activity.playView.play(path);
        }
    }
}
