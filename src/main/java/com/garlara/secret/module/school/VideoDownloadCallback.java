/*
 * Downloads an action video for the detail screen and plays it locally. Progress is shown at start
 * and dismissed on success or failure. For a non-null file, the absolute path is saved on the
 * action before the local player opens, and onSuccess routes into onDownloaded.
 */
package com.garlara.secret.module.school;

import java.io.File;

import com.garlara.secret.api.Navigator;

import net.tsz.afinal.http.AjaxCallBack;

class VideoDownloadCallback extends AjaxCallBack<File> {

    final ActionDetailActivity activity;

    VideoDownloadCallback(ActionDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(File file) {
        onDownloaded(file);
    }

    public void onDownloaded(File file) {
        super.onSuccess(file);
        activity.dismissProgress();
        if (file != null) {
            String filePath = file.getAbsolutePath();
            activity.action.setLocalVideoPath(filePath);
            // The player opens only while the activity is neither finishing nor destroyed, but the
            // path is saved either way, so it stays on the action for later use.
            if (!activity.activity.isFinishing() && !activity.activity.isDestroyed()) {
                Navigator.openLocalVideoPlayer(activity.activity, activity.action.getLocalVideoPath());
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String msg) {
        super.onFailure(error, statusCode, msg);
        activity.dismissProgress();
    }
}
