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
    public void onProgress(String message, String name) {
        // Each progress call starts an upload with the message and name it is given.
        activity.uploadVideo(message, name);
    }

    @Override
    public void onComplete(String msg) {
        // On completion a send-failed toast is shown and the local file is deleted.
        activity.runOnUiThread(new SendFailedToastTask(this));
        VideoCompressor.deleteFile(path);
    }
}
