/*
 * Reacts to the result of a record-limit check before an album upload. If allowed, it compresses
 * the video at the first photo entry's path. If limited or failed, it stops, and both stop paths
 * clear the activity's isUploading flag.
 */
package com.garlara.secret;

import android.util.Log;

import com.garlara.secret.video.RecordLimitChecker;

class AlbumUploadCallback extends RecordLimitChecker.RecordLimitCallback {
    final AlbumUploadActivity activity;

    AlbumUploadCallback(AlbumUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllowed() {
        // Only index 0 is read, so the photo list must hold at least one entry when this runs.
        activity.compressVideo(activity.photos.get(0).getPath());
    }

    @Override
    public void onLimited() {
        activity.showToast("单天视频上传已达上限，请明天再来吧");
        activity.isUploading = false;
    }

    @Override
    public void onError(int errorCode, String error) {
        // Logs the error and clears the uploading flag so the user can try again.
        super.onError(errorCode, error);
        Log.e("AlbumUploadActivity", "errorCode=" + errorCode + " ," + "error=" + error);
        activity.isUploading = false;
    }
}
