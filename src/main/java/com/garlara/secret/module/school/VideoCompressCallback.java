/*
 * Reacts to compression of the video chosen in ActionCreateActivity. The start and finish events
 * each post a runnable to the UI thread. On success the compressed file becomes the upload path
 * and the activity submits.
 */
package com.garlara.secret.module.school;

import android.text.TextUtils;

import com.garlara.secret.video.videocompression.VideoCompressor;

class VideoCompressCallback extends VideoCompressor.CompressionListener {
    final ActionCreateActivity activity;

    VideoCompressCallback(ActionCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.runOnUiThread(new LoadRunnable(this));
    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(new ReloadRunnable(this));
    }

    @Override
    public void onSuccess(String thumbPath, String newPath) {
        activity.uploadPath = newPath;
        // The thumbnail from compression is used only if no image was chosen before.
        if (TextUtils.isEmpty(activity.imagePath)) {
            activity.imagePath = thumbPath;
        }
        activity.submit();
    }

    @Override
    public void onError(String errMessage) {
        // 如果转码失败就删除
        VideoCompressor.deleteFile(activity.videoPath);
    }
}
