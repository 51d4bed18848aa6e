/*
 * Downloads a chat image for ChatImageScanActivity, showing progress while it runs. On success the
 * bitmap is decoded from the stored path rather than from the returned File. The bitmap is then
 * shown and the activity's data refreshed.
 */
package com.garlara.secret;

import android.graphics.BitmapFactory;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class ChatImageDownloadCallback extends AjaxCallBack {
    final ChatImageScanActivity activity;
    final String path;

    ChatImageDownloadCallback(ChatImageScanActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSuccess(Object object) {
        showDownloadedImage((File) object);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.hideProgress();
    }

    public void showDownloadedImage(File file) {
        super.onSuccess(file);
        activity.hideProgress();
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that result
        // is kept and displayed as is.
        activity.bitmap = BitmapFactory.decodeFile(path);
        activity.display(activity.bitmap);
        activity.refreshData();
    }
}
