/*
 * Reacts to the record limit check before a video is sent. When limited, it shows the upload limit
 * tip on the UI thread and cancels compression, provided the activity is still alive. When
 * allowed, it starts compressing the path with a VideoCompressListener that holds this callback.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.DialogUtils;
import com.garlara.secret.video.RecordLimitChecker;
import com.garlara.secret.video.videocompression.VideoCompressor;
import com.garlara.view.UProgressDialog;

class VideoCompressCallback extends RecordLimitChecker.RecordLimitCallback {

    final ChatFragment fragment;

    final UProgressDialog dialog;
    final String path;

    VideoCompressCallback(ChatFragment fragment, String path, UProgressDialog dialog) {
        this.fragment = fragment;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void onLimited() {
        // If the activity is gone, nothing runs here, including the cancel.
        if (!DialogUtils.isActivityAlive(fragment.activity)) {
            return;
        }
        fragment.logInfo("send video 2");
        fragment.activity.runOnUiThread(new UploadLimitTipTask(this));
        VideoCompressor.cancel();
    }

    @Override
    public void onAllowed() {
        fragment.logInfo("send video 3");
        VideoCompressor.compress(path, new VideoCompressListener(this));
    }
}
