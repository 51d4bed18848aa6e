/*
 * Reacts to VideoCompressor events for the owner's path. isNearby is set true on start and false
 * on success, cancel, error and finish. The dialog is shown on start, and dismissed on cancel,
 * error and finish through runOnUiThread. On success the path is released and sending is posted to
 * mainHandler; on error the output is removed.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.DialogUtils;
import com.garlara.secret.video.videocompression.VideoCompressor;

class VideoCompressListener extends VideoCompressor.CompressionListener {
    final VideoCompressCallback owner;

    VideoCompressListener(VideoCompressCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String thumbPath, String videoPath) {
        super.onSuccess(thumbPath, videoPath);
        {
            // The log records whether getActivity() is null, i.e. whether the fragment is still
            // attached, along with both paths.
            owner.fragment.logInfo("send video 4 " + (owner.fragment.getActivity() == null) + " ; " + thumbPath + " , " + videoPath);
            owner.fragment.isNearby = false;
            VideoCompressor.release(owner.path);
            // Posting runs sendVideoMessage on mainHandler's thread instead of the thread that
            // delivered this callback.
            owner.fragment.mainHandler.post(new SendVideoTask(this, videoPath, thumbPath));
        }
    }

    @Override
    public void onStart() {
        owner.fragment.isNearby = true;
        // Also posted, so the activity and isShowing checks in ShowCompressDialogTask happen when
        // it runs, not now.
        owner.fragment.mainHandler.post(new ShowCompressDialogTask(this));
    }

    @Override
    public void onCancel() {
        owner.fragment.isNearby = false;
        super.onCancel();
        // Dismissal is queued only when the activity is alive and the dialog exists and is
        // showing; otherwise nothing is done with the dialog.
        if (DialogUtils.isAlive(owner.fragment.activity)
                && owner.dialog != null
                && owner.dialog.isShowing()) {
            owner.fragment.activity.runOnUiThread(new DismissCompressDialogTask(this));
        }
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        owner.fragment.logInfo("send video 6 " + message);
        owner.fragment.isNearby = false;
        owner.fragment.logInfo("压缩失败！error =" + message);
        if (DialogUtils.isAlive(owner.fragment.activity)
                && owner.dialog != null
                && owner.dialog.isShowing()) {
            owner.fragment.activity.runOnUiThread(new DismissCompressDialogOnFailTask(this));
        }
        // removeOutput runs whether or not the dialog was dismissed.
        VideoCompressor.removeOutput(owner.path);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.fragment.logInfo("send video 5");
        owner.fragment.isNearby = false;
        // Same guard as cancel and error, so a dialog that was never shown is left alone.
        if (DialogUtils.isAlive(owner.fragment.activity)
                && owner.dialog != null
                && owner.dialog.isShowing()) {
            owner.fragment.activity.runOnUiThread(new DismissCompressDialogOnStopTask(this));
        }
    }
}
