package com.garlara.secret;

import com.garlara.secret.video.videocompression.VideoCompressor;

/**
 * Callback for video compression before upload
 */
class VideoCompressionCallBack extends VideoCompressor.CompressionListener {
    final String path;
    final AlbumUploadActivity activity;

    VideoCompressionCallBack(AlbumUploadActivity act_, String vpath) {
        this.activity = act_;
        this.path = vpath;
    }

    @Override
    public void onStart() {
        // Dialog changes go through the UI thread because compression callbacks may come from
        // another thread.
        activity.runOnUiThread(new ShowDialogTask(this));
    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(new DismissDialogTask(this));
    }

    @Override
    public void onSuccess(String thumbPath, String videoPath) {
        // The compressed video is uploaded with its cover.
        activity.uploadVideo(videoPath, thumbPath);
    }

    @Override
    public void onError(String msg) {
        // On failure a send-failed toast is shown and the local file is deleted.
        activity.runOnUiThread(new SendFailedToastTask(this));
        VideoCompressor.deleteFile(path);
    }
}
