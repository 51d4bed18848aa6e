/*
 * Drives a video download in the photo viewer. The video layout is hidden on start; as bytes
 * arrive the progress percent is written to the current secret and the pager is refreshed. On
 * success the file path becomes the secret's content text and is played.
 */
package com.garlara.secret;

import com.garlara.secret.executor.AvatarDownloadExecutor;
import android.view.View;

import java.io.File;


import net.tsz.afinal.http.AjaxCallBack;

class PhotoShowVideoDownloadCallback extends AjaxCallBack {

    final PhotoShowActivity photoShowActivity;

    PhotoShowVideoDownloadCallback(PhotoShowActivity activity) {
        this.photoShowActivity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        onVideoDownloaded((File) o);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isShown is checked so the layout is hidden only when it is currently on screen.
        if(photoShowActivity.videoLayout.isShown()){
            photoShowActivity.videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        // AvatarDownloadExecutor.percent takes current before count, the reverse of this method's
        // parameters.
        int porgress = AvatarDownloadExecutor.percent(current,count);
        photoShowActivity.currentSecret.setProgress(porgress);
        photoShowActivity.pageAdapter.notifyDataSetChanged();
    }

    public void onVideoDownloaded(File file) {
        super.onSuccess(file);
        String path = file.getAbsolutePath();
        // The path is wrapped again and checked with exists, so playback starts only when the file
        // is on disk.
        File f = new File(path);
        if(f.exists()) {
            photoShowActivity.currentSecret.setContentText(path);
            photoShowActivity.videoLayout.setVisibility(View.VISIBLE);
            photoShowActivity.videoView.play(path);
        }
    }
}
