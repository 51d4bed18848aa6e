/*
 * Tracks the video download that PhotoWallDetailCallBack starts for one pager position. On start
 * it hides the video layout if it is showing and that page is current. Progress updates the
 * current secret and refreshes the pager adapter. On success, if the file exists, the secret at
 * the position takes the local path, and the current page starts playing it.
 */
package com.garlara.secret;

import android.view.View;

import java.io.File;

import com.garlara.secret.executor.AvatarDownloadExecutor;

import net.tsz.afinal.http.AjaxCallBack;

class VideoDownloadCallBack extends AjaxCallBack {
    final PhotoWallDetailCallBack parent;

    VideoDownloadCallBack(PhotoWallDetailCallBack pCallback) {
        this.parent = pCallback;
    }

    @Override
    public void onSuccess(Object file) {
        onDownloaded((File) file);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (parent.owner.activity.videoLayout.isShown() && parent.position == parent.owner.activity.currentPosition) {
            parent.owner.activity.videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        // Progress is stored on currentSecret, the page being viewed, and not on the secret at
        // this callback's position.
        int percent = AvatarDownloadExecutor.percent(current, count);
        parent.owner.activity.currentSecret.setProgress(percent);
        parent.owner.activity.pagerAdapter.notifyDataSetChanged();
    }

    public void onDownloaded(File file) {
        super.onSuccess(file);
        String path = file.getAbsolutePath();
        // Existence is checked on the absolute path. A missing file leaves the secret's remote URL
        // in place.
        if (new File(path).exists()) {
            parent.owner.activity.secrets.get(parent.position).setVideoUrl(path);
            // The content text is set to the same local path as the video URL.
            parent.owner.activity.secrets.get(parent.position).setContentText(path);
            // Only the page the user is on gets the video view set up; other positions only store
            // the path.
            if (parent.position == parent.owner.activity.currentPosition) {
                parent.owner.activity.videoLayout.setVisibility(View.VISIBLE);
                parent.owner.activity.playView.setVideoPath(path);
            }
        }
    }
}
